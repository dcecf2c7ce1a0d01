/*
 * Shows one tab of an app-promotion hub, all built from the static storeAdsData held by
 * AppsHubActivity: a banner for the first app of a section, with up to three lists of further apps
 * below it. The tab title picks the section: Home, Top, New, or otherwise a category indexed by
 * position minus the number of fixed tabs. onCreateView reads that section twice, once for the
 * banner and once for the lists. fillCategoryData shuffles the list and splits it across three
 * RecyclerViews by offset, and RecyclerViewGridAdapter maps each row back to its slice. Missing
 * data or any exception switches the view to the empty message.
 */
package com.prirara.reverse.videomaker.jd2.Ads.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.prirara.reverse.videomaker.jd2.Ads.adsconfig.ConstantKey;
import com.prirara.reverse.videomaker.jd2.Ads.rest.model.StoreAdsData;
import com.prirara.reverse.videomaker.jd2.Ads.utils.RequestUtils;
import com.prirara.reverse.videomaker.jd2.R;
import com.twotoasters.jazzylistview.recyclerview.JazzyRecyclerViewScrollListener;

import java.util.ArrayList;
import java.util.Collections;

import static com.prirara.reverse.videomaker.jd2.Ads.activity.AppsHubActivity.storeAdsData;

public class AppsHubFragment extends Fragment {

    private LinearLayout layoutMain;
    private RecyclerView recyclerViewAdGridTop, recyclerViewAdList, recyclerViewAdGridBottom;
    private TextView layoutNoData;
    private CardView layoutAdList;

    /**
     * Filled from the arguments in onCreate; the strings default to empty so the banner check in
     * onCreateView fails unless a section supplies all three values.
     */
    private int fragmentPos = 0;
    private String appPackage = "", appIcon = "", appName = "", fragmentTitle = "";
    /**
     * Number of fixed tabs that come before the category tabs; it is subtracted from fragmentPos
     * to index the category list.
     */
    private int mustFragmentCount = 0;

    private Activity activity;

    /**
     * Arguments travel in a Bundle so the values survive when the system recreates the fragment.
     */
    public static AppsHubFragment newInstance(int position, String fragmentTitle, int mustFragmentCount) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putString("fragmentTitle", fragmentTitle);
        bundle.putInt("mustFragmentCount", mustFragmentCount);

        AppsHubFragment appsHubFragment = new AppsHubFragment();
        appsHubFragment.setArguments(bundle);
        return appsHubFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            fragmentPos = getArguments().getInt("position");
            fragmentTitle = getArguments().getString("fragmentTitle");
            mustFragmentCount = getArguments().getInt("mustFragmentCount");
        }
        // Cached here and used by the layout managers, inflaters and click handlers below.
        activity = getActivity();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_app_hub, container, false);

        layoutMain = root.findViewById(R.id.layoutMain);
        layoutNoData = root.findViewById(R.id.layout_noData);
        CardView layoutAd = root.findViewById(R.id.layout_banner);
        ImageView imgBanner = root.findViewById(R.id.imgBanner);
        TextView txtAppName = root.findViewById(R.id.txtAppName);

        try {
            // First pass: only the first app of the chosen section feeds the banner, and an absent
            // or empty section shows the empty view instead.
            switch (fragmentTitle) {
                case "Home":
                    if (storeAdsData != null && storeAdsData.getStoreHomeList() != null && storeAdsData.getStoreHomeList().size() != 0) {
                        ArrayList<StoreAdsData.StoreSubData> storeAdList = storeAdsData.getStoreHomeList();
                        appName = storeAdList.get(0).getAppName();
                        appIcon = storeAdList.get(0).getAppImage();
                        appPackage = storeAdList.get(0).getAppPackage();
                    } else {
                        showEmptyView();
                    }
                    break;
                case "Top":
                    if (storeAdsData != null && storeAdsData.getStoreTopList() != null && storeAdsData.getStoreTopList().size() != 0) {
                        ArrayList<StoreAdsData.StoreSubData> storeAdList = storeAdsData.getStoreTopList();
                        appName = storeAdList.get(0).getAppName();
                        appIcon = storeAdList.get(0).getAppImage();
                        appPackage = storeAdList.get(0).getAppPackage();
                    } else {
                        showEmptyView();
                    }
                    break;
                case "New":
                    if (storeAdsData != null && storeAdsData.getStoreNewList() != null && storeAdsData.getStoreNewList().size() != 0) {
                        ArrayList<StoreAdsData.StoreSubData> storeAdList = storeAdsData.getStoreNewList();
                        appName = storeAdList.get(0).getAppName();
                        appIcon = storeAdList.get(0).getAppImage();
                        appPackage = storeAdList.get(0).getAppPackage();
                    } else {
                        showEmptyView();
                    }
                    break;
                default:
                    if (storeAdsData != null && storeAdsData.getCategoryList() != null && storeAdsData.getCategoryList().size() != 0) {
                        ArrayList<StoreAdsData.CatSubData> catSubDataList = storeAdsData.getCategoryList();
                        // Category tabs follow the fixed tabs, so with 3 fixed tabs the tab at
                        // position 5 reads category 2; an index outside the list throws and is
                        // handled by the outer catch.
                        if (catSubDataList.get(fragmentPos - mustFragmentCount).getCatSubList() != null && catSubDataList.get(fragmentPos - mustFragmentCount).getCatSubList().size() != 0) {
                            ArrayList<StoreAdsData.StoreSubData> storeAdList = catSubDataList.get(fragmentPos - mustFragmentCount).getCatSubList();
                            appName = storeAdList.get(0).getAppName();
                            appIcon = storeAdList.get(0).getAppImage();
                            appPackage = storeAdList.get(0).getAppPackage();
                        } else {
                            showEmptyView();
                        }
                    } else {
                        showEmptyView();
                    }
                    break;
            }

            // All three values must be non-empty; otherwise only the banner card is hidden and the
            // lists below are never set up.
            if (!appName.isEmpty() && !appIcon.isEmpty() && !appPackage.isEmpty()) {
                txtAppName.setText(appName);
                // The icon path is appended to the server base URL before Glide loads it.
                appIcon = ConstantKey.SERVER_BASE_URL + appIcon;
                Glide.with(getActivity()).load(appIcon).into(imgBanner);
                // Tapping the banner passes the stored package and the cached activity to
                // RequestUtils.selectRateUs.
                layoutAd.setOnClickListener(view -> RequestUtils.selectRateUs(activity, appPackage));

                LinearLayout layoutCategory = root.findViewById(R.id.layout_category);

                recyclerViewAdGridTop = root.findViewById(R.id.recyclerViewAdGridTop);
                // Two-column grid; nested scrolling is off so the list moves with the surrounding
                // layout instead of scrolling on its own.
                recyclerViewAdGridTop.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
                recyclerViewAdGridTop.setNestedScrollingEnabled(false);

                layoutAdList = root.findViewById(R.id.layout_adList);
                recyclerViewAdList = root.findViewById(R.id.recyclerViewAdList);
                recyclerViewAdList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
                recyclerViewAdList.setNestedScrollingEnabled(false);

                recyclerViewAdGridBottom = root.findViewById(R.id.recyclerViewAdGridBottom);
                recyclerViewAdGridBottom.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
                recyclerViewAdGridBottom.setNestedScrollingEnabled(false);

                try {
                    // One listener with transition effect 5 is shared by all three lists, and any
                    // error while attaching it is ignored so the lists still display.
                    JazzyRecyclerViewScrollListener jazzyScrollListener = new JazzyRecyclerViewScrollListener();

                    jazzyScrollListener.setTransitionEffect(5);

                    if (recyclerViewAdGridTop != null) {
                        recyclerViewAdGridTop.addOnScrollListener(jazzyScrollListener);
                    }
                    if (recyclerViewAdList != null) {
                        recyclerViewAdList.addOnScrollListener(jazzyScrollListener);
                    }
                    if (recyclerViewAdGridBottom != null) {
                        recyclerViewAdGridBottom.addOnScrollListener(jazzyScrollListener);
                    }

                } catch (Exception ignored) {
                }

                // Second pass: the sub-list of that same first app fills the three lists, and the
                // category block is hidden when the sub-list is empty.
                switch (fragmentTitle) {
                    case "Home":
                        if (storeAdsData != null && storeAdsData.getStoreHomeList() != null && storeAdsData.getStoreHomeList().size() != 0) {
                            ArrayList<StoreAdsData.StoreSubData.AdsSubData> adsSubDataList = storeAdsData.getStoreHomeList().
                                    get(0).getAppsSubList();
                            if (adsSubDataList != null && adsSubDataList.size() != 0) {
                                fillCategoryData(adsSubDataList);
                            } else {
                                layoutCategory.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case "Top":
                        if (storeAdsData != null && storeAdsData.getStoreTopList() != null && storeAdsData.getStoreTopList().size() != 0) {
                            ArrayList<StoreAdsData.StoreSubData.AdsSubData> adsSubDataList = storeAdsData.getStoreTopList().
                                    get(0).getAppsSubList();
                            if (adsSubDataList != null && adsSubDataList.size() != 0) {
                                fillCategoryData(adsSubDataList);
                            } else {
                                layoutCategory.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case "New":
                        if (storeAdsData != null && storeAdsData.getStoreNewList() != null && storeAdsData.getStoreNewList().size() != 0) {
                            ArrayList<StoreAdsData.StoreSubData.AdsSubData> adsSubDataList = storeAdsData.getStoreNewList().
                                    get(0).getAppsSubList();
                            if (adsSubDataList != null && adsSubDataList.size() != 0) {
                                fillCategoryData(adsSubDataList);
                            } else {
                                layoutCategory.setVisibility(View.GONE);
                            }
                        } else {
                            layoutCategory.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        if (storeAdsData != null && storeAdsData.getCategoryList() != null && storeAdsData.getCategoryList().size() != 0) {
                            ArrayList<StoreAdsData.CatSubData> catSubDataList = storeAdsData.getCategoryList();
                            if (catSubDataList.get(fragmentPos - mustFragmentCount).getCatSubList() != null && catSubDataList.get(fragmentPos - mustFragmentCount).getCatSubList().size() != 0) {
                                ArrayList<StoreAdsData.StoreSubData.AdsSubData> adsSubDataList = catSubDataList.get(fragmentPos - mustFragmentCount).getCatSubList().
                                        get(0).getAppsSubList();
                                if (adsSubDataList != null && adsSubDataList.size() != 0) {
                                    fillCategoryData(adsSubDataList);
                                } else {
                                    layoutCategory.setVisibility(View.GONE);
                                }
                            }
                        }
                        break;
                }
            } else {
                layoutAd.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            showEmptyView();
        }

        return root;
    }

    private void fillCategoryData(ArrayList<StoreAdsData.StoreSubData.AdsSubData> adsSubDataList) {

        // Shuffling in place gives a new order each time the view is built; all three adapters
        // then read slices of this same list.
        Collections.shuffle(adsSubDataList);

        RecyclerViewGridAdapter recyclerViewGridAdapter = new RecyclerViewGridAdapter(adsSubDataList, true, false);
        recyclerViewAdGridTop.setAdapter(recyclerViewGridAdapter);

        // Lists of 1 to 4 apps fill only the top grid, 5 to 10 add the middle list, and more than
        // 10 add the bottom grid; for example, 12 apps give 4 + 6 + 2 rows.
        if (adsSubDataList.size() > 4) {
            RecyclerViewGridAdapter recyclerViewAdapterAdList = new RecyclerViewGridAdapter(adsSubDataList, false, true);
            recyclerViewAdList.setAdapter(recyclerViewAdapterAdList);

            if (adsSubDataList.size() > 10) {
                RecyclerViewGridAdapter recyclerViewGridAdapterBottom = new RecyclerViewGridAdapter(adsSubDataList, false, false);
                recyclerViewAdGridBottom.setAdapter(recyclerViewGridAdapterBottom);
            } else {
                recyclerViewAdGridBottom.setVisibility(View.GONE);
            }
        } else {
            layoutAdList.setVisibility(View.GONE);
            recyclerViewAdGridBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Adapts one slice of the shared list: topGrid covers items 0 to 3, midList items 4 to 9, and
     * neither flag items from 10 on; midList also switches to the list row layout.
     */
    public class RecyclerViewGridAdapter extends RecyclerView.Adapter<RecyclerViewGridAdapter.ViewHolderGrid> {

        private final ArrayList<StoreAdsData.StoreSubData.AdsSubData> adsSubDataArrayList;
        private final boolean topGrid;
        private final boolean midList;

        RecyclerViewGridAdapter(ArrayList<StoreAdsData.StoreSubData.AdsSubData> adsSubDataList, boolean topGrid, boolean midList) {
            this.adsSubDataArrayList = adsSubDataList;
            this.topGrid = topGrid;
            this.midList = midList;
        }

        @Override
        @NonNull
        public ViewHolderGrid onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (midList) {
                return new ViewHolderGrid(LayoutInflater.from(activity).inflate(R.layout.adapter_list_item_ad, parent, false));
            } else {
                return new ViewHolderGrid(LayoutInflater.from(activity).inflate(R.layout.adapter_grid_item_ad, parent, false));
            }
        }

        class ViewHolderGrid extends RecyclerView.ViewHolder {
            private final ImageView imageAppIcon;
            private final RelativeLayout layoutAd;
            private final TextView txtAppName;
            private final RelativeLayout relDivider;

            ViewHolderGrid(View v) {
                super(v);
                imageAppIcon = v.findViewById(R.id.imageAppIcon);
                txtAppName = v.findViewById(R.id.txtAppName);
                layoutAd = v.findViewById(R.id.layoutAd);
                relDivider = v.findViewById(R.id.rel_divider);
            }
        }

        /**
         * Counts must match the offsets used when binding: with 7 apps the top grid shows 4 and
         * the middle list 3, and the bottom adapter is created only when there are more than 10.
         */
        @Override
        public int getItemCount() {
            if (topGrid) {
                return (adsSubDataArrayList.size() > 4) ? 4 : adsSubDataArrayList.size();
            } else if (midList) {
                return (adsSubDataArrayList.size() > 10) ? 6 : adsSubDataArrayList.size() - 4;
            } else {
                return adsSubDataArrayList.size() - 10;
            }
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolderGrid holder, int position) {
            // Shift to this section's offset in the shared list
            if (midList) {
                position += 4;
            }
            if (!midList && !topGrid) {
                position += 10;
            }
            String appImg = ConstantKey.SERVER_BASE_URL + adsSubDataArrayList.get(position).getAppImage();

            // Hides the divider under the last middle row; with 6 rows that row maps to list index
            // 9.
            if (midList && position == (getItemCount() + 4) - 1) {
                holder.relDivider.setVisibility(View.GONE);
            }
            Glide.with(getActivity()).load(appImg).into(holder.imageAppIcon);
            holder.txtAppName.setText(adsSubDataArrayList.get(position).getAppName());

            // The index is recomputed from getAdapterPosition when clicked, using the same offsets
            // as binding, so the handler follows the holder if it is rebound to another row.
            holder.layoutAd.setOnClickListener(view -> {
                int adapterPos = holder.getAdapterPosition();
                adapterPos = midList ? adapterPos + 4 : adapterPos;
                adapterPos = (!midList && !topGrid) ? adapterPos + 10 : adapterPos;
                RequestUtils.selectRateUs(activity, adsSubDataArrayList.get(adapterPos).getAppLink());
            });
        }
    }

    /**
     * Hides the whole main layout, not just the banner, and shows the no-data text; it relies on
     * onCreateView having assigned both views first.
     */
    private void showEmptyView() {
        layoutNoData.setVisibility(View.VISIBLE);
        layoutMain.setVisibility(View.GONE);
    }
}
