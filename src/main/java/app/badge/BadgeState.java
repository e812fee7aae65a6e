/*
 * Resolves the settings of one badge by merging a caller-supplied SavedState with styled
 * attributes read from a badge XML resource or a default style, then serves the merged values
 * through package-private getters. For each field the saved value wins when set; a null boxed
 * field or the -2 sentinel means unset, so the constructor falls back to the attribute and then to
 * a dimension, string or style default. SavedState doubles as the Parcelable snapshot, so
 * writeToParcel and the Parcel constructor must list fields in the same order. The passed
 * SavedState is kept, and setAlpha writes to it as well as to the resolved copy, so a later parcel
 * of it carries the change.
 */
package app.badge;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.google.android.material.drawable.DrawableUtils;
import com.google.android.material.internal.ThemeEnforcement;

import java.util.Locale;

import material.Dimens;
import material.Plurals;
import material.Strings;
import material.Styleables;
import material.Styles;
import resources.ColorResources;
import resources.TextStyle;

public final class BadgeState {
	/**
	 * Snapshot of per-badge settings; a null boxed field or a -2 int means the value was not set,
	 * which makes the BadgeState constructor fall back to style attributes.
	 */
	public static final class SavedState implements Parcelable {
		/**
		 * Starts at full opacity rather than the -2 sentinel, so a fresh instance resolves to 255
		 * either way.
		 */
		private int alpha = 255;
		private Integer badgeGravity;
		private Integer badgeColor;
		private Integer badgeHeight;
		private Integer badgeMode;
		private Integer badgeResId;
		private int badgeState;
		private Integer badgeWidth;
		private Boolean autoHide = Boolean.TRUE;
		private Integer maxCharacterCount;
		/**
		 * -2 means unset; after resolution -1 means the badge shows no number.
		 */
		private int maxNumber = -2;
		private CharSequence contentDescription;
		private Locale locale;
		private Integer gravity;
		private Integer horizontalOffset;
		private int expandedHeight = -2;
		private int expandedWidth = -2;
		private Integer number;
		private Integer numberOffsetX;
		private Integer numberOffsetY;
		private Integer offsetBottom;
		private Integer offsetEnd;
		private Integer offsetStart;
		private Integer offsetTop;
		private Integer offsetTopEnd;
		private String contentText;
		private int textColor;
		private int textMode;
		/**
		 * Recreates instances through the Parcel constructor, so the parcel layout is defined by
		 * that constructor and writeToParcel together.
		 */
		public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>()
		{
			@Override
			public SavedState createFromParcel(Parcel in)
			{
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size)
			{
				return new SavedState[size];
			}
		};

		private CharSequence text;
		private Boolean visibleFlag;
		private Integer extraFlag;

		public SavedState()
		{
		}

		/**
		 * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every
		 * later value onto the wrong field or fails a cast. readSerializable keeps a null Integer
		 * or Boolean as null, which readInt could not.
		 */
		SavedState(Parcel in)
		{
			badgeState = in.readInt();
			number = (Integer) in.readSerializable();
			badgeColor = (Integer) in.readSerializable();
			badgeResId = (Integer) in.readSerializable();
			numberOffsetY = (Integer) in.readSerializable();
			numberOffsetX = (Integer) in.readSerializable();
			offsetStart = (Integer) in.readSerializable();
			offsetEnd = (Integer) in.readSerializable();
			alpha = in.readInt();
			contentText = in.readString();
			maxNumber = in.readInt();
			expandedWidth = in.readInt();
			expandedHeight = in.readInt();
			contentDescription = in.readString();
			text = in.readString();
			textMode = in.readInt();
			gravity = (Integer) in.readSerializable();
			badgeWidth = (Integer) in.readSerializable();
			badgeHeight = (Integer) in.readSerializable();
			offsetTop = (Integer) in.readSerializable();
			horizontalOffset = (Integer) in.readSerializable();
			offsetBottom = (Integer) in.readSerializable();
			maxCharacterCount = (Integer) in.readSerializable();
			offsetTopEnd = (Integer) in.readSerializable();
			badgeMode = (Integer) in.readSerializable();
			badgeGravity = (Integer) in.readSerializable();
			autoHide = (Boolean) in.readSerializable();
			locale = (Locale) in.readSerializable();
			visibleFlag = (Boolean) in.readSerializable();
			extraFlag = (Integer) in.readSerializable();
		}

		@Override
		public int describeContents()
		{
			return 0;
		}

		/**
		 * Each added field must be written here and read at the same position in the Parcel
		 * constructor.
		 */
		@Override
		public void writeToParcel(Parcel dest, int flags)
		{
			dest.writeInt(badgeState);
			dest.writeSerializable(number);
			dest.writeSerializable(badgeColor);
			dest.writeSerializable(badgeResId);
			dest.writeSerializable(numberOffsetY);
			dest.writeSerializable(numberOffsetX);
			dest.writeSerializable(offsetStart);
			dest.writeSerializable(offsetEnd);
			dest.writeInt(alpha);
			dest.writeString(contentText);
			dest.writeInt(maxNumber);
			dest.writeInt(expandedWidth);
			dest.writeInt(expandedHeight);
			// CharSequence values are flattened with toString, so any styling spans are lost on
			// the trip through the parcel.
			dest.writeString(contentDescription != null ? contentDescription.toString() : null);
			dest.writeString(text != null ? text.toString() : null);
			dest.writeInt(textMode);
			dest.writeSerializable(gravity);
			dest.writeSerializable(badgeWidth);
			dest.writeSerializable(badgeHeight);
			dest.writeSerializable(offsetTop);
			dest.writeSerializable(horizontalOffset);
			dest.writeSerializable(offsetBottom);
			dest.writeSerializable(maxCharacterCount);
			dest.writeSerializable(offsetTopEnd);
			dest.writeSerializable(badgeMode);
			dest.writeSerializable(badgeGravity);
			dest.writeSerializable(autoHide);
			dest.writeSerializable(locale);
			dest.writeSerializable(visibleFlag);
			dest.writeSerializable(extraFlag);
		}
	}

	/**
	 * The SavedState given to the constructor, or the one created for a null argument; setAlpha
	 * keeps it in step with the resolved value.
	 */
	private final SavedState savedStateSource;
	/**
	 * Resolved values returned by the getters; the constructor assigns every boxed field that a
	 * getter unboxes, so no getter unboxes a null.
	 */
	private final SavedState state = new SavedState();
	final float cornerRadius;
	final int badgeHeight;
	final int badgeWidth;
	final float offsetX;
	final float offsetY;
	final float offsetEnd;
	final float offsetStart;
	final float offsetBottom;

	/**
	 * Read from the theme attribute; the getters return state.badgeMode and state.badgeGravity
	 * instead, which ignore attributes.
	 */
	int badgeMode;
	int badgeGravity;

	/**
	 * Reduces the attribute's color state list to its default color.
	 */
	private static int resolveColor(Context context, TypedArray typedArray, int index)
	{
		return ColorResources.getColorStateList(context, typedArray, index).getDefaultColor();
	}

	/**
	 * Each value is resolved in order: the field from other when set, else the styled attribute,
	 * else a resource or literal default. A null other is replaced with an empty SavedState, so
	 * every field then comes from attributes.
	 */
	BadgeState(Context context, int badgeResId, int defStyleAttr, int defStyleRes, SavedState other)
	{
		if (other == null)
		{
			other = new SavedState();
		}
		// A nonzero badgeResId is stored into other, so a later parcel of other reloads the same
		// XML; 0 keeps whatever other already held.
		if (badgeResId != 0)
		{
			other.badgeState = badgeResId;
		}

		TypedArray a = obtainStyledAttributes(context, other.badgeState, defStyleAttr, defStyleRes);
		Resources res = context.getResources();
		// -1 is returned when the attribute is absent.
		this.cornerRadius = a.getDimensionPixelSize(Styleables.Badge_cornerRadius, -1);

		this.badgeHeight = context.getResources().getDimensionPixelSize(Dimens.badgeFixedHeight);
		this.badgeWidth = context.getResources().getDimensionPixelSize(Dimens.badgeFixedWidth);

		this.offsetX = a.getDimensionPixelSize(Styleables.Badge_offsetX, -1);
		this.offsetY = a.getDimension(Styleables.Badge_offsetY, res.getDimension(Dimens.badgeDefaultStartOffset));
		this.offsetEnd = a.getDimension(Styleables.Badge_offsetEnd, res.getDimension(Dimens.badgeDefaultEndOffset));
		this.offsetStart = a.getDimension(Styleables.Badge_offsetStart, res.getDimension(Dimens.badgeDefaultStartOffset));
		this.offsetBottom = a.getDimension(Styleables.Badge_offsetBottom, res.getDimension(Dimens.badgeDefaultEndOffset));

		badgeMode = a.getInt(Styleables.Badge_badgeMode, 1);
		badgeGravity = a.getInt(Styleables.Badge_badgeGravity, 0);

		// The -2 sentinel maps to 255, full opacity; any other value, including 0, is kept.
		state.alpha = (other.alpha == -2) ? 255 : other.alpha;
		// Example: other.maxNumber 99 is kept as 99; with -2 and a Badge_maxNumber of 9 the result
		// is 9; with neither it becomes -1, which hasNumber reads as no number.
		if (other.maxNumber != -2)
		{
			state.maxNumber = other.maxNumber;
		}
		else if (a.hasValue(Styleables.Badge_maxNumber))
		{
			state.maxNumber = a.getInt(Styleables.Badge_maxNumber, 0);
		}
		else
		{
			state.maxNumber = -1;
		}

		// With neither source, contentText stays null and hasText returns false.
		if (other.contentText != null)
		{
			state.contentText = other.contentText;
		}
		else if (a.hasValue(Styleables.Badge_contentText))
		{
			state.contentText = a.getString(Styleables.Badge_contentText);
		}

		state.contentDescription = other.contentDescription;

		state.text = (other.text == null) ? context.getString(Strings.badgeDefaultText) : other.text;
		state.textMode = (other.textMode == 0) ? Plurals.badgeDefaultTextMode : other.textMode;
		state.textColor = (other.textColor == 0) ? Strings.badgeDefaultContentMode : other.textColor;
		// Only an explicit Boolean.FALSE yields false; null or true yields true.
		state.autoHide = (other.autoHide != null && !other.autoHide.booleanValue()) ? false : true;
		// A -2 from other falls to the attribute, whose own default is -2 again, so the value
		// stays unset when neither source provides it.
		state.expandedWidth = (other.expandedWidth == -2) ? a.getInt(Styleables.Badge_expandedWidth, -2) : other.expandedWidth;
		state.expandedHeight = (other.expandedHeight == -2) ? a.getInt(Styleables.Badge_expandedHeight, -2) : other.expandedHeight;
		state.numberOffsetY = (other.numberOffsetY == null) ? a.getResourceId(Styleables.Badge_numberOffsetY, Styles.badgeDefaultStyle) : other.numberOffsetY.intValue();
		state.numberOffsetX = (other.numberOffsetX == null) ? a.getResourceId(Styleables.Badge_numberOffsetX, 0) : other.numberOffsetX.intValue();

		state.offsetStart = (other.offsetStart == null) ? a.getResourceId(Styleables.Badge_stateOffsetStart, Styles.badgeDefaultStyle) : other.offsetStart.intValue();
		state.offsetEnd = (other.offsetEnd == null) ? a.getResourceId(Styleables.Badge_stateOffsetEnd, 0) : other.offsetEnd.intValue();

		state.number = (other.number == null) ? resolveColor(context, a, Styleables.Badge_number) : other.number.intValue();
		// Resolved before badgeColor because its last fallback reads a text style from this id.
		state.badgeResId = (other.badgeResId == null) ? a.getResourceId(Styleables.Badge_badgeResId, Styles.badgeDefaultTextStyle) : other.badgeResId.intValue();
		if (other.badgeColor != null)
		{
			state.badgeColor = other.badgeColor;
		}
		else if (a.hasValue(Styleables.Badge_badgeColor))
		{
			state.badgeColor = resolveColor(context, a, Styleables.Badge_badgeColor);
		}
		else
		{
			// Last fallback: the default color of the text appearance named by state.badgeResId.
			state.badgeColor = new TextStyle(context, state.badgeResId).getTextColor().getDefaultColor();
		}

		state.gravity = (other.gravity == null) ? a.getInt(Styleables.Badge_gravity, 8388661) : other.gravity.intValue();
		state.badgeWidth = (other.badgeWidth == null) ? a.getDimensionPixelSize(Styleables.Badge_badgeWidth, res.getDimensionPixelSize(Dimens.badgeDefaultWidth)) : other.badgeWidth.intValue();
		state.badgeHeight = (other.badgeHeight == null) ? a.getDimensionPixelSize(Styleables.Badge_badgeHeight, res.getDimensionPixelSize(Dimens.badgeDefaultHeight)) : other.badgeHeight.intValue();
		state.offsetTop = (other.offsetTop == null) ? a.getDimensionPixelOffset(Styleables.Badge_offsetTop, 0) : other.offsetTop.intValue();
		state.horizontalOffset = (other.horizontalOffset == null) ? a.getDimensionPixelOffset(Styleables.Badge_horizontalOffset, 0) : other.horizontalOffset.intValue();
		// Defaults to the already resolved offsetTop, so that assignment must run first; e.g.
		// offsetTop 12 px and no attribute gives offsetBottom 12.
		state.offsetBottom = (other.offsetBottom == null) ? a.getDimensionPixelOffset(Styleables.Badge_stateOffsetBottom, state.offsetTop.intValue()) : other.offsetBottom.intValue();
		// Likewise falls back to the resolved horizontalOffset rather than to 0.
		state.maxCharacterCount = (other.maxCharacterCount == null) ? a.getDimensionPixelOffset(Styleables.Badge_maxCharacterCount, state.horizontalOffset.intValue()) : other.maxCharacterCount.intValue();
		state.offsetTopEnd = (other.offsetTopEnd == null) ? a.getDimensionPixelOffset(Styleables.Badge_offsetTopEnd, 0) : other.offsetTopEnd.intValue();
		// Taken only from other, defaulting to 0, never from attributes.
		state.badgeMode = (other.badgeMode == null) ? 0 : other.badgeMode.intValue();
		state.badgeGravity = (other.badgeGravity == null) ? 0 : other.badgeGravity.intValue();
		state.visibleFlag = (other.visibleFlag == null) ? a.getBoolean(Styleables.Badge_visibleFlag, false) : other.visibleFlag.booleanValue();

		// Releases the TypedArray after its last read; the locale below needs no attributes.
		a.recycle();

		if (other.locale == null)
		{
			// Locale.Category.FORMAT exists only from API 24 (N); older versions use the single
			// default locale.
			state.locale = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Locale.getDefault(Locale.Category.FORMAT) : Locale.getDefault();
		}
		else
		{
			state.locale = other.locale;
		}

		this.savedStateSource = other;
	}

	/**
	 * Parses the badge XML resource under the tag name badge and uses its style attribute as the
	 * default style; with no resource, or a resource without a style attribute, defStyleRes is
	 * used instead.
	 */
	private TypedArray obtainStyledAttributes(Context context, int badgeResId, int defStyleAttr, int defStyleRes)
	{
		AttributeSet attrs = null;
		int themeAttrId = 0;
		if (badgeResId != 0)
		{
			attrs = DrawableUtils.parseDrawableXml(context, badgeResId, "badge");
			themeAttrId = attrs.getStyleAttribute();
		}
		if (themeAttrId == 0)
		{
			themeAttrId = defStyleRes;
		}
		return ThemeEnforcement.obtainStyledAttributes(context, attrs, Styleables.Badge, defStyleAttr, themeAttrId);
	}

	int getMaxCharacterCount()
	{
		return state.maxCharacterCount;
	}

	int getHorizontalOffset()
	{
		return state.horizontalOffset;
	}

	/**
	 * -1 is the no-number sentinel; any other value, including 0, counts as having a number.
	 */
	boolean hasNumber()
	{
		return state.maxNumber != -1;
	}

	boolean hasText()
	{
		return state.contentText != null;
	}

	/**
	 * Returns the resolved visibleFlag, false unless the saved state or Badge_visibleFlag sets it.
	 */
	boolean isAutoHide()
	{
		return state.visibleFlag;
	}

	/**
	 * Returns the resolved autoHide, which is true unless the saved state held Boolean.FALSE.
	 */
	boolean isVisible()
	{
		return state.autoHide;
	}

	/**
	 * Updates the kept SavedState too, so parceling it later preserves the new alpha.
	 */
	void setAlpha(int value)
	{
		savedStateSource.alpha = value;
		state.alpha = value;
	}

	int getAlpha()
	{
		return state.alpha;
	}

	int getBadgeMode()
	{
		return state.badgeMode;
	}

	int getBadgeGravity()
	{
		return state.badgeGravity;
	}

	int getNumber()
	{
		return state.number;
	}

	int getGravity()
	{
		return state.gravity;
	}

	int getBadgeWidth()
	{
		return state.badgeWidth;
	}

	int getNumberOffsetX()
	{
		return state.numberOffsetX;
	}

	int getNumberOffsetY()
	{
		return state.numberOffsetY;
	}

	int getBadgeColor()
	{
		return state.badgeColor;
	}

	int getBadgeHeight()
	{
		return state.badgeHeight;
	}

	int getOffsetEnd()
	{
		return state.offsetEnd;
	}

	int getOffsetStart()
	{
		return state.offsetStart;
	}

	int getContentMode()
	{
		return state.textColor;
	}

	CharSequence getContentDescription()
	{
		return state.contentDescription;
	}

	CharSequence getText()
	{
		return state.text;
	}

	int getTextMode()
	{
		return state.textMode;
	}

	int getOffsetBottom()
	{
		return state.offsetBottom;
	}

	int getOffsetTop()
	{
		return state.offsetTop;
	}

	int getOffsetTopEnd()
	{
		return state.offsetTopEnd;
	}

	int getExpandedWidth()
	{
		return state.expandedWidth;
	}

	int getExpandedHeight()
	{
		return state.expandedHeight;
	}

	int getLabelCount()
	{
		return state.maxNumber;
	}

	Locale getLocale()
	{
		return state.locale;
	}

	String getContentText()
	{
		return state.contentText;
	}

	int getBadgeResId()
	{
		return state.badgeResId;
	}
}
