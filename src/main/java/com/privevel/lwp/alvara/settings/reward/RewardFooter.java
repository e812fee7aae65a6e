/*
 * A FrameLayout footer with four overlapping panels picked by setState: 1 ad prompt, 2 timer, 3
 * reward, 4 done. Setters fill in the amount, icon, wait text and a separate countdown label,
 * which stays hidden until showCountDownText. Taps on the click area are passed to a listener that
 * is read at tap time, so it may be set after construction.
 */
package com.privevel.lwp.alvara.settings.reward;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.FontResourceCache;

import app.core.DimenIds;
import app.core.StringIds;
import app.core.LayoutIds;

public class RewardFooter extends FrameLayout {

    private LinearLayout clickArea,rewardLayout;
    private TextView amountText,watchAdText,waitText,titleText,countDownText;
    private ImageView rewardIcon;
    private OnClickListener clickListener;
    private FrameLayout adLayout,timerLayout,doneLayout;

    public RewardFooter(Context context, AttributeSet attrs){
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView =  inflater.inflate(LayoutIds.reward_footer,
                this,false);
        addView(rootView);

        Typeface typeface = FontResourceCache.getInstance().loadTypefaceFromResource(DimenIds.appFont);

        adLayout = rootView.findViewById(StringIds.reward_ad_layout);
        watchAdText = rootView.findViewById(StringIds.reward_watch_text);

        timerLayout = rootView.findViewById(StringIds.reward_timer_layout);
        titleText = rootView.findViewById(StringIds.reward_timer_title);
        countDownText = rootView.findViewById(StringIds.reward_countdown);
        // The countdown label starts hidden, separate from the timer panel.
        countDownText.setVisibility(INVISIBLE);

        doneLayout = rootView.findViewById(StringIds.reward_done_layout);
        waitText = rootView.findViewById(StringIds.reward_wait_text);

        rewardLayout = rootView.findViewById(StringIds.reward_reward_layout);
        amountText = rootView.findViewById(StringIds.reward_footer_amount);
        amountText.setTypeface(typeface);
        rewardIcon = rootView.findViewById(StringIds.reward_footer_icon);
        clickArea = rootView.findViewById(StringIds.reward_click_area);

        clickArea.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null)
                    clickListener.onClick(v);
            }
        });

        TextView extraText = rootView.findViewById(StringIds.reward_store_text);
        extraText.setTypeface(typeface);

        setState(1);

    }

    /**
     * Converts milliseconds to "mm:ss", cutting off the fractional seconds. For example, 125000
     * gives 125 s, which is 2 min 5 s, which becomes "02:05". Minutes are not capped, so 3600000
     * gives "60:00".
     */
    public static String formatTime(long timeMilliSecs){

        long totalInSecs = timeMilliSecs/1000;
        long minutes = totalInSecs/60;
        long secs = totalInSecs%60;
        String minutesString, secsString;

        if(minutes < 10)
            minutesString = "0"+minutes;
        else
            minutesString = String.valueOf(minutes);

        if(secs < 10)
            secsString = "0"+secs;
        else
            secsString = String.valueOf(secs);

        return minutesString + ":" + secsString;
    }

    private void showAdState(){

        doneLayout.setVisibility(INVISIBLE);
        timerLayout.setVisibility(INVISIBLE);
        rewardLayout.setVisibility(INVISIBLE);
        adLayout.setVisibility(VISIBLE);

    }

    private void showTimerState(){

        adLayout.setVisibility(INVISIBLE);
        doneLayout.setVisibility(INVISIBLE);
        rewardLayout.setVisibility(INVISIBLE);
        timerLayout.setVisibility(VISIBLE);
    }

    private void showRewardState(){

        timerLayout.setVisibility(INVISIBLE);
        adLayout.setVisibility(INVISIBLE);
        doneLayout.setVisibility(INVISIBLE);
        rewardLayout.setVisibility(VISIBLE);
    }

    private void showDoneState(){

        doneLayout.setVisibility(VISIBLE);
        adLayout.setVisibility(INVISIBLE);
        timerLayout.setVisibility(INVISIBLE);
        rewardLayout.setVisibility(INVISIBLE);

    }

    public void showCountDownText(){

        countDownText.setVisibility(VISIBLE);
        // Clears any old value, so nothing stale shows before the next setCountDown.
        countDownText.setText("");

    }

    public void hideCountDownText(){

        countDownText.setVisibility(INVISIBLE);
        countDownText.setText("");
    }

    /**
     * Values other than 1 to 4 leave the panels as they are.
     */
    public void setState(int state){

        if (state == 1)
            showAdState();

        if (state == 4)
            showDoneState();

        if (state == 2)
            showTimerState();

        if (state == 3)
            showRewardState();

    }

    public void setAmount(int amount){
        // Shows the bare number, with no plus sign.
        String display = amount+"";
        amountText.setText(display);
    }

    public void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setCountDown(long millis){
        // Rounds to whole seconds, half up: 1499 ms gives "1s" and 1500 ms gives "2s".
        float seconds = millis/1000f;
        String text = Math.round(seconds) + "s";
        countDownText.setText(text);
    }

    public void setRewardIcon(int icon){
        rewardIcon.setImageResource(icon);
    }

    public void setTimeToWait(long timeInMillis){
        String timeInString = formatTime(timeInMillis);
        String waitMore = getResources().getString(StringIds.reward_wait_more);
        // The resource text is joined straight onto the time, with no separator added.
        waitText.setText(waitMore + timeInString);
    }

    public void setWatchAdHint(String watchAdHint){
        watchAdText.setText(watchAdHint);
    }

}
