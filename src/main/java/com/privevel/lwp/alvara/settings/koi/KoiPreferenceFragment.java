/*
 * Lists the current pond's koi and lets the user add, edit and delete them, keeping the pond's koi
 * models and the adapter rows in viewItemList in step. Every change first updates the pond through
 * PondsManager, then updates the matching row map and calls invalidateViews. One KoiEditorDialog
 * is reused for adding and editing; its confirm listener is replaced before each use. If the
 * dialog reports the chosen koi as not purchased, the fragment switches to "STORE" instead of
 * changing anything. The static maps supply thumbnails and size labels, and their key order also
 * fixes the indexes the dialog works with.
 */
package com.privevel.lwp.alvara.settings.koi;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.privevel.lwp.alvara.R;
import com.privevel.lwp.alvara.models.KoiModel;
import com.privevel.lwp.alvara.models.KoiModel.KoiSize;
import com.privevel.lwp.alvara.models.PondModel;
import com.privevel.lwp.alvara.models.PondsManager;
import com.privevel.lwp.alvara.settings.AlvaRaSettings;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KoiPreferenceFragment extends Fragment {

    /**
     * Insertion order matters: onCreate copies the keys in this order into speciesItems, so a
     * species' dialog index is its position here. For example, "KOIA1" is 0 and "KOID03" is 9. A
     * species missing from this map gets a null thumbnail in its row.
     */
    public static final Map<String, Integer> speciesThumbnailMap = new LinkedHashMap<String, Integer> () {
        private static final long serialVersionUID = 1L;

        {
            put("KOIA1", R.drawable.koi1);
            put("KOIB4", R.drawable.koi2);
            put("KOIB3", R.drawable.koi3);
            put("KOIB7", R.drawable.koi4);
            put("KOIB6", R.drawable.koi5);
            put("KOIA6", R.drawable.koi6);
            put("KOIB5", R.drawable.koi7);
            put("KOIB1", R.drawable.koi8);
            put("KOIB2", R.drawable.koi9);
            put("KOID03", R.drawable.koid03);
            put("KOID04", R.drawable.koid04);
            put("KOID05", R.drawable.koid05);
            put("KOID06", R.drawable.koid06);
            put("KOID07", R.drawable.koid07);
            put("KOID08", R.drawable.koid08);
            put("KOID09", R.drawable.koid09);
            put("KOID10", R.drawable.koid10);
            put("KOID11", R.drawable.koid11);
            put("KOID12", R.drawable.koid12);
            put("KOID13", R.drawable.koid13);
            put("KOID14", R.drawable.koid14);
            put("KOID15", R.drawable.koid15);
            put("KOID16", R.drawable.koid16);
        }};
        
        /**
         * Holds 16 of the 23 thumbnail keys, the first sixteen in the same order; KOID10 through
         * KOID16 are not in it.
         */
        public static final Set<String> freeSpeciesSet = new LinkedHashSet<String>() {
            private static final long serialVersionUID = 1L;
            {
                add("KOIA1");
                add("KOIB4");
                add("KOIB3");
                add("KOIB7");
                add("KOIB6");
                add("KOIA6");
                add("KOIB5");           
                add("KOIB1");
                add("KOIB2");
                add("KOID03");
                add("KOID04");
                add("KOID05");
                add("KOID06");
                add("KOID07");
                add("KOID08");
                add("KOID09");
            }
        };
            
    /**
     * The order SMALL, MEDIUM, BIG becomes sizeItems, so these sizes have dialog indexes 0, 1 and
     * 2.
     */
    public static final Map<KoiSize, Integer> sizeEnumStringResMap = new LinkedHashMap<KoiSize, Integer> () {
            private static final long serialVersionUID = 1L;

            {
                put(KoiSize.SMALL, R.string.koi_size_small);
                put(KoiSize.MEDIUM, R.string.koi_size_medium);
                put(KoiSize.BIG, R.string.koi_size_big);
            }};
    
    /**
     * The add button refuses to add once the pond holds this many koi and turns red at that count.
     * A delete that drops the count below it turns the button white again.
     */
    private static final int KOI_LIMIT = 9; 
    /**
     * Row key for the KoiModel behind each row; it is not in from, so SimpleAdapter never binds
     * it.
     */
    private static final String MODELKEY = "KOIMODEL";
    /**
     * Paired by index with to: "Preview" binds to koiPreviewImage, "Size" to koiSize and "Delete"
     * to koiDeletion. Preview and Delete hold drawable ids, and Size holds a ready string.
     */
    private static final String[] from = new String[] { "Preview", "Size", "Delete" };
    private static final int[] to = new int[] { R.id.koiPreviewImage,
                                                R.id.koiSize,
                                                R.id.koiDeletion };
    
    /**
     * Index lists that translate between dialog positions and species or sizes; see the map
     * comments for their order.
     */
    private ArrayList<String> speciesItems;
    private List<KoiSize> sizeItems;
    private KoiEditorDialog koiEditorDialog;
    private AlvaRaSettings prefActivity;
    /**
     * Shared by the edit toggle and getView, so rows bound later still show or hide their delete
     * area correctly.
     */
    private boolean editMode;
    
    /**
     * Backing list of the adapter. Row i must stay at the same position as its koi in the pond's
     * list, because rows are built in pond order and new ones are appended after the pond's
     * addKoiModel call.
     */
    List<Map<String,Object>> viewItemList = new ArrayList<>();
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must be a AlvaRaSettings, or this cast throws ClassCastException.
        this.prefActivity = (AlvaRaSettings) getActivity();
        // Built once per fragment instance and reused for every add and edit.
        koiEditorDialog = new KoiEditorDialog(prefActivity);
        editMode = false;
        
        //filling species and size item lists
        speciesItems = new ArrayList<String>();
        for(String species : speciesThumbnailMap.keySet()) {
            speciesItems.add(species);
        }
        sizeItems = new ArrayList<KoiSize>();
        for(KoiSize kSize : sizeEnumStringResMap.keySet()) {
            sizeItems.add(kSize);
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loaded on every view creation; it is applied only when AlvaRaSettings.useGothic is set.
        final Typeface typeface = Typeface.createFromAsset(prefActivity.getAssets(), "fonts/century-gothic.ttf");  
        
        prefActivity.updateActionBar(R.string.pref_koi_custom);
        Resources res = prefActivity.getResources();
        View view = inflater.inflate(R.layout.koi_listview, container, false);
        final ListView listView = (ListView) view.findViewById(R.id.koi_listview);
        // onCreateView can run again on the same fragment instance, and without this clear the
        // rows would be duplicated.
        viewItemList.clear();
        
        List<KoiModel> koiModels = PondsManager.getInstance().getCurrentPond().getKoiModels();
        for (KoiModel koiModel : koiModels) {
            Map<String, Object> item = new HashMap<String, Object>();
            item.put( from[0], speciesThumbnailMap.get(koiModel.species));
            // The label is resolved to a string here, so the row stores text rather than a
            // resource id.
            item.put( from[1], res.getString(sizeEnumStringResMap.get(koiModel.size)));
            item.put( from[2], R.drawable.remove_icon);
            item.put( MODELKEY, koiModel);
            viewItemList.add(item);
        }
        
        final Button editButton = (Button) view.findViewById(R.id.deleteButton);
        editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                editMode = !editMode;
                editButton.setText(editMode? R.string.koi_done : R.string.koi_edit);
                editButton.setTextColor(editMode? Color.GREEN: Color.WHITE);
                // getChildAt only returns rows that are currently laid out, indexed from the first
                // visible one, so missing rows are skipped here. getView applies editMode to them
                // when they are bound.
                for(int i = 0; i < viewItemList.size(); i++) {
                    View listItemView = listView.getChildAt(i);
                    if(listItemView != null) {
                        View deleteArea = listItemView.findViewById(R.id.deleteArea);
                        deleteArea.setVisibility(editMode? View.VISIBLE : View.GONE);
                        // Fades the delete area from 0 to 1 when entering edit mode and from 1 to
                        // 0 when leaving, over 300 ms.
                        AlphaAnimation aa = new AlphaAnimation(
                                editMode? 0.0f : 1.0f,
                                editMode? 1.0f : 0.0f
                               );

                        aa.setDuration(300);
                        deleteArea.startAnimation(aa);
                    }
                }
            }
        });
        
        final Button addButton = (Button) view.findViewById(R.id.addButton);
        addButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The count comes from the pond, not from viewItemList.
                if(PondsManager.getInstance().getCurrentPond().getKoiModels().size() >= KOI_LIMIT) {
                    Toast.makeText(KoiPreferenceFragment.this.getActivity(), 
                            KoiPreferenceFragment.this.getResources().getString(R.string.koi_count_limit_hint),
                            Toast.LENGTH_SHORT).show();
                } else {
                    //adding koi dialog
                    koiEditorDialog.setConfirmListenner(new OnClickListener() {
                        
                        @Override
                        public void onClick(View v) {
                            // An unpurchased choice sends the user to the store and closes the
                            // dialog without adding anything.
                            if(!koiEditorDialog.isCurrentKoiPurchased()) {
                                prefActivity.switchFragment("STORE");
                                koiEditorDialog.dismiss();
                            } else {
                                // The model is added to the pond before its row is appended,
                                // keeping both lists in the same order.
                                KoiModel model = new KoiModel();
                                model.size = koiEditorDialog.getSize();
                                model.species = koiEditorDialog.getSpecies();
                                model.fromDB = false;
                                model.pondId = 0;
                                PondsManager.getInstance().getCurrentPond().addKoiModel(model);
                                
                                Map<String, Object> item = new HashMap<String, Object>();
                                item.put( from[0], speciesThumbnailMap.get(model.species));
                                item.put( from[1], res.getString(sizeEnumStringResMap.get(model.size)));
                                item.put( from[2], R.drawable.remove_icon);
                                item.put( MODELKEY, model);
                                viewItemList.add(item);
                                listView.invalidateViews();
                                koiEditorDialog.dismiss();
                                // Clears the listener after a successful add so this closure is
                                // not reused by a later dialog session.
                                koiEditorDialog.setConfirmListenner(null);
                                
                                if(PondsManager.getInstance().getCurrentPond().getKoiModels().size() >= KOI_LIMIT) {
                                    addButton.setTextColor(Color.RED);
                                } 
                            }
                        }
                    });
                    
                    // The arguments are in the same species-index and size-index terms as the edit
                    // path, so 1 and 1 preselect "KOIB4" and MEDIUM.
                    koiEditorDialog.setCurrentItems(1, 1);
                    koiEditorDialog.show();
                }
            }
            
        });
        
        // Sets the starting color for a pond that is already at the limit when the view is built.
        if(koiModels.size() >= KOI_LIMIT) {
            addButton.setTextColor(Color.RED);
        } 
        
        if(AlvaRaSettings.useGothic) {
            editButton.setTypeface(typeface);
            addButton.setTypeface(typeface);
        }
        
        // SimpleAdapter binds from/to first; the override then applies the font and the edit-mode
        // visibility, and attaches a delete handler that captures this row's position.
        listView.setAdapter( new SimpleAdapter(getActivity(), viewItemList, R.layout.koi_item, from, to) {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView size = (TextView) v.findViewById(R.id.koiSize);
                if(AlvaRaSettings.useGothic) {
                    size.setTypeface(typeface, Typeface.NORMAL);
                }
                View deleteArea = v.findViewById(R.id.deleteArea);
                deleteArea.setVisibility(editMode? View.VISIBLE : View.GONE);
                deleteArea.setOnClickListener(new View.OnClickListener() {
                    
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(KoiPreferenceFragment.this.getActivity());
                        builder.setTitle(KoiPreferenceFragment.this.getString(R.string.koi_editor_dialog_title));
                        builder.setIcon(R.drawable.ic_launcher);
                        builder.setMessage(R.string.koi_remove_dialog_message);
                        // The negative button, labelled confirm, performs the delete, while the
                        // positive button, labelled cancel, only closes the dialog.
                        builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The model is read before its row is removed, because removal
                                // shifts the later rows down. invalidateViews then rebinds the
                                // rows, so later positions are captured afresh.
                                KoiModel model = (KoiModel)viewItemList.get(position).get(MODELKEY);
                                viewItemList.remove(position);
                                // The pond's koi is removed by object, not by index.
                                PondsManager.getInstance().getCurrentPond().removeKoiModel(model);
                                listView.invalidateViews();
                                if(PondsManager.getInstance().getCurrentPond().getKoiModels().size() < KOI_LIMIT) {
                                    addButton.setTextColor(Color.WHITE);
                                } 
                            }
                        });
                        builder.setPositiveButton(R.string.cancel, null);
                        builder.create().show();
                    }
                });
                return v;
            } 
        });
        
        listView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // indexOf returns -1 if the model's species or size is not in the index lists.
                final KoiModel updatedModel = (KoiModel)viewItemList.get(position).get(MODELKEY);
                koiEditorDialog.setCurrentItems(speciesItems.indexOf(updatedModel.species), sizeItems.indexOf(updatedModel.size));
                koiEditorDialog.show();
                // Replaces any listener left from an earlier add or edit before the user can
                // confirm.
                koiEditorDialog.setConfirmListenner(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if(!koiEditorDialog.isCurrentKoiPurchased()) {
                            prefActivity.switchFragment("STORE");
                            koiEditorDialog.dismiss();
                        } else {
                            // The pond is fetched again when the user confirms, rather than when
                            // the dialog opened.
                            PondModel pond = PondsManager.getInstance().getCurrentPond();
                            Map<String, Object> item = viewItemList.get(position);
                            //update species
                            String updatedSpecies = koiEditorDialog.getSpecies();  
                            // Only changed fields go to the pond. The thumbnail is then read back
                            // from updatedModel, so the row shows whatever species the model holds
                            // after the pond update.
                            if(!updatedSpecies.equals(updatedModel.species)) {
                                pond.updateKoiSpecies(updatedModel, updatedSpecies);
                                item.put( from[0], speciesThumbnailMap.get(updatedModel.species));
                            }
                            KoiSize updatedSize = koiEditorDialog.getSize();
                            // Enum comparison; an unchanged size leaves both the pond and the row
                            // label as they were.
                            if(!updatedSize.equals(updatedModel.size)) {
                                pond.updateKoiSize(updatedModel, updatedSize);
                                item.put( from[1], res.getString(sizeEnumStringResMap.get(updatedModel.size)));
                            }
                            listView.invalidateViews();
                            koiEditorDialog.dismiss();
                            // Cleared after a successful edit, as in the add path.
                            koiEditorDialog.setConfirmListenner(null);
                        }
                    }                    
                });
            }            
        });
        
        return view;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the dialog's koi items each time the fragment resumes, so the next time the
        // dialog opens it uses the refreshed items.
        if(koiEditorDialog!= null) {
            koiEditorDialog.updateKoiItems();
        }
    }
}
