/*
 * Builds an exam home screen as a six-column RecyclerView of typed rows: an image banner, a grid
 * of function entries with local practice stats, an optional vertical marquee, a row of three
 * feature images and a share row. initView binds the views, registers with EventBus, creates the
 * adapter, lays out the rows and starts three network requests. Their callbacks share the counter
 * mRequestTimes and the flag mFlag, and the callback that brings the counter to three ends the
 * progress dialog or the pull-to-refresh. refreshData rebuilds listDatas from the marquee data and
 * VIP state and notifies the adapter, which reads bannerList and marqueeBeanList whenever rows
 * bind. EventBus events and onResume re-run parts of this flow.
 */
package com.dalvalia.motorcycle.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.ScaleInTransformer;
import com.dalvalia.motorcycle.R;
import com.dalvalia.motorcycle.activity.ExamTitleActivity;
import com.dalvalia.motorcycle.activity.PreImageActivity;
import com.dalvalia.motorcycle.activity.StudyPicActivity;
import com.dalvalia.motorcycle.activity.TeacherGuidanceActivity;
import com.dalvalia.motorcycle.activity.VipActivity2;
import com.dalvalia.motorcycle.activity.VipPrivilegeActivity;
import com.dalvalia.motorcycle.activity.now.AnsweringSkillsVipActivity;
import com.dalvalia.motorcycle.activity.now.DoExamCenterActivity;
import com.dalvalia.motorcycle.activity.now.ErrorAndCollectActivity;
import com.dalvalia.motorcycle.activity.now.FourDaysSpecialActivity;
import com.dalvalia.motorcycle.activity.now.OneDaysActivity;
import com.dalvalia.motorcycle.activity.now.TopicActivity;
import com.dalvalia.motorcycle.activity.now.TranscriptAndLeaderboardActivity;
import com.dalvalia.motorcycle.activity.now.VideoShowActivity;
import com.dalvalia.motorcycle.adapter.ImageBannerAdapter;
import com.dalvalia.motorcycle.adapter.MarqueeBannerAdapter;
import com.dalvalia.motorcycle.base.AppApplication;
import com.dalvalia.motorcycle.base.BaseFragment;
import com.dalvalia.motorcycle.constant.URL;
import com.dalvalia.motorcycle.greendao.ExamRecordDao;
import com.dalvalia.motorcycle.greendao.MotoDao;
import com.dalvalia.motorcycle.mode.AllBannerInfo;
import com.dalvalia.motorcycle.mode.BannerBean;
import com.dalvalia.motorcycle.mode.ExamRecord;
import com.dalvalia.motorcycle.mode.HtmlInfo;
import com.dalvalia.motorcycle.mode.ListMultipleEntity;
import com.dalvalia.motorcycle.mode.LoginSuccessInfo;
import com.dalvalia.motorcycle.mode.MarqueeBean;
import com.dalvalia.motorcycle.mode.SendTieZi;
import com.dalvalia.motorcycle.mode.TiezeInfo;
import com.dalvalia.motorcycle.mode.TotalTiezeInfo;
import com.dalvalia.motorcycle.mode.UpdateSuccess;
import com.dalvalia.motorcycle.mode.User;
import com.dalvalia.motorcycle.okhttp.OkHttpClientManager;
import com.dalvalia.motorcycle.okhttp.PostUtil;
import com.dalvalia.motorcycle.utils.JsonUtils;
import com.dalvalia.motorcycle.utils.ShareUtils;
import com.dalvalia.motorcycle.utils.SpUtils;
import com.dalvalia.motorcycle.utils.Utils;

import okhttp3.Request;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the nine-photo layout delegate so that a tapped photo opens a preview screen of the
 * whole photo set.
 */
public class ExamOneFragment extends BaseFragment implements
		BGANinePhotoLayout.Delegate {
	@BindView(R.id.list_exam1)
	RecyclerView list_exam1;
	/**
	 * The network callbacks test this field for null to tell whether onDestroyView has already
	 * unbound the views.
	 */
	@BindView(R.id.refreshLayout_exam1_list)
	SmartRefreshLayout refreshLayout_exam1_list;

	/**
	 * Set in initView and released in onDestroyView, where ButterKnife clears the bound view
	 * fields.
	 */
	private Unbinder unbinder;

	/**
	 * Created in init; onResume tests it for null so that requestBuyInfo runs only once the view
	 * has been built.
	 */
	private MultipleItemQuickAdapter mMultipleItemAdapter;
	/**
	 * Holds the last non-empty banner list from the server, because an empty or failed reply keeps
	 * the previous entries. The banner row reads it on every bind, and OnBannerClick indexes into
	 * it by banner position.
	 */
	private ArrayList<AllBannerInfo> bannerList = new ArrayList<>();
	private ArrayList<TiezeInfo> listTiezi = new ArrayList<>();

	/**
	 * The span lookup indexes this list by adapter position, so it must stay the list the adapter
	 * shows. refreshData clears and refills it in place rather than replacing it.
	 */
	private ArrayList<ListMultipleEntity> listDatas = new ArrayList<>();
	/**
	 * Replaced only by a non-empty reply from requestHtml, whose JSON object keys Gson turns into
	 * Integer keys.
	 */
	private Map<Integer, HtmlInfo> mapHtmls = new HashMap<>();
	/**
	 * Filled by requestBuyInfo. refreshData uses its size to decide whether to add the marquee
	 * row, and multipleItem7 builds the marquee from it.
	 */
	private List<MarqueeBean> marqueeBeanList = new ArrayList<>();

	/**
	 * Order matters: init creates the adapter that refreshData notifies, so it has to run first.
	 * refreshData shows the fixed rows at once, and initDatas(1) then starts the first load round,
	 * which ends with hideProgress.
	 */
	@Override
	public View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.exam_one_fragment, null);

		unbinder = ButterKnife.bind(this, view);
		// This call is paired with the unregister call in onDestroy, not onDestroyView, so the
		// annotated handlers stay registered while the view is torn down, and a recreated view finds
		// them registered already.
		if (!EventBus.getDefault().isRegistered(this))
			EventBus.getDefault().register(this);

		init();

		refreshData();
		initDatas(1);

		return view;
	}

	/**
	 * Creates the adapter on listDatas and attaches a six-span grid. Every row that refreshData
	 * builds asks for six spans, so each row fills a whole line.
	 */
	private void init() {

		mMultipleItemAdapter = new MultipleItemQuickAdapter(listDatas,
				getActivity());
		GridLayoutManager manager = new GridLayoutManager(getActivity(), 6);
		list_exam1.setLayoutManager(manager);

		// The span size comes from the row model. For example, a row built as
		// ListMultipleEntity(1, 6) takes all six columns.
		mMultipleItemAdapter.setGridSpanSizeLookup(new com.chad.library.adapter.base.listener.GridSpanSizeLookup() {
			@Override
			public int getSpanSize(GridLayoutManager gridLayoutManager,
								   int viewType, int position) {
				return listDatas.get(position).getSpanSize();
			}
		});

		list_exam1.setAdapter(mMultipleItemAdapter);
		// Pull-to-refresh starts a round with flag 2, so its last callback calls finishRefresh
		// instead of hideProgress.
		refreshLayout_exam1_list.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh(RefreshLayout refreshLayout) {
				initDatas(2);
			}
		});
		// Load-more is turned off, so the layout supports only pull-down refresh.
		refreshLayout_exam1_list.setEnableAutoLoadMore(false);
		refreshLayout_exam1_list.setEnableLoadMore(false);
	}

	/**
	 * 已完成（成功或失败）的请求数，达到 TOTAL_REQUEST_TIMES 时结束加载并刷新列表
	 */
	private int mRequestTimes = 0;
	/**
	 * Every callback of the requests started in initDatas raises mRequestTimes, and the finishing
	 * step runs only on the callback that makes it exactly equal to this value, the number of
	 * requests initDatas starts (three).
	 */
	private final int TOTAL_REQUEST_TIMES = 3;

	/**
	 * 1 代表第一次进入页面，其他为下拉刷新
	 */
	private int mFlag = 0;

	/**
	 * Resets the counter before the requests start, so each round counts its own callbacks from
	 * zero.
	 */
	private void initDatas(int flag) {
		mRequestTimes = 0;
		// The flag decides how the finishing callback ends loading: 1 calls hideProgress, and any
		// other value calls finishRefresh on the refresh layout.
		mFlag = flag;

		// The three requests run at the same time, so their callbacks can arrive in any order.
		// Whichever one arrives third ends the round.
		requestBanner();
		requestTiezi();
		requestHtml();
	}

	/**
	 * Maps each row type number to a layout. The numbers must match those that refreshData creates
	 * and that convert switches on. The layout names don't follow the type numbers.
	 */
	private class MultipleItemQuickAdapter extends BaseMultiItemQuickAdapter<ListMultipleEntity, BaseViewHolder> implements OnBannerListener {
		private Context mContext;

		public MultipleItemQuickAdapter(List<ListMultipleEntity> items, Context context) {

			super(items);

			mContext = context;
			addItemType(1, R.layout.item_fragment_exam1_type1);
			addItemType(2, R.layout.item_fragment_exam1_type2);
			addItemType(7, R.layout.item_fragment_exam1_type6);
			addItemType(3, R.layout.item_fragment_exam1_type7);
			addItemType(6, R.layout.item_fragment_exam_share);
		}

		@Override
		protected void convert(@NonNull BaseViewHolder helper, ListMultipleEntity item) {
			switch (helper.getItemViewType()) {
				case 1:
					Banner banner = helper.getView(R.id.exam1_banner);
					List<BannerBean> listBanner = new ArrayList<>();
					for (AllBannerInfo allBannerInfo : bannerList) {
						listBanner.add(new BannerBean(allBannerInfo.getImg(),0));
					}

					// With no server banners, one local default image with a null URL is shown, so
					// the banner is never empty.
					if (listBanner.size() > 0) {
						banner.setBannerRound(10)
								.setAdapter(new ImageBannerAdapter(listBanner, getActivity()))
								.setOnBannerListener(this)
								.setLoopTime(4000)
								.start();
					} else {
						List<BannerBean> listBanner2 = new ArrayList<>();
						listBanner2.add(new BannerBean(null, R.mipmap.default_banner_img));

						banner.setBannerRound(10)
								.setAdapter(new ImageBannerAdapter(listBanner2, getActivity()))
								.setOnBannerListener(this)
								.setLoopTime(4000)
								.start();
					}

					break;


				case 7:
					multipleItem7(helper);
					break;

				case 3:
					multipleItem3(helper);
					break;

				case 2:
					setFunction(helper, item);
					break;

				case 6:
					helper.getView(R.id.ll_share_weixin).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ShareUtils.shareWeixin(getActivity());
						}
					});

					helper.getView(R.id.ll_share_weixin_friend).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ShareUtils.shareWeixinPengyou(getActivity());
						}
					});

					helper.getView(R.id.ll_share_qq).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ShareUtils.shareQQ(getActivity());
						}
					});

					helper.getView(R.id.ll_share_qq_kongjian).setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							ShareUtils.shareQzon(getActivity());
						}
					});
					break;
			}
		}

		@Override
		public int getItemCount() {
			return super.getItemCount();
		}

		@Override
		public void OnBannerClick(Object data, int position) {
			if(bannerList==null||bannerList.size()==0){
				return;
			}
			AllBannerInfo info = bannerList.get(position);

			Utils.bannerStart(getActivity(),info.getIsNative(),info.getUrl());
		}
	}


	/**
	 * Sets listeners on the three images of the feature row, each opening its own activity. This
	 * runs again on every bind.
	 */
	private void multipleItem3(BaseViewHolder helper) {

		helper.itemView.findViewById(R.id.iv_exam1_type7_fun1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToActivity(TeacherGuidanceActivity.class);
			}
		});

		helper.itemView.findViewById(R.id.iv_exam1_type7_fun2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToActivity(AnsweringSkillsVipActivity.class);
			}
		});

		helper.itemView.findViewById(R.id.iv_exam1_type7_fun3).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToActivity(FourDaysSpecialActivity.class);
			}
		});

	}

	/**
	 * A new adapter is built on each bind from the current marquee list. Banner.VERTICAL makes
	 * the banner scroll vertically, and user swiping is turned off.
	 */
	private void multipleItem7(BaseViewHolder helper) {
		Banner banner = helper.itemView.findViewById(R.id.banner);
		MarqueeBannerAdapter adapter = new MarqueeBannerAdapter(marqueeBeanList, getActivity());
		// 竖直方向滚动
		banner.setAdapter(adapter)
				.setUserInputEnabled(false)
				.setOrientation(Banner.VERTICAL)
				.setPageTransformer(new ScaleInTransformer())
				.setLoopTime(3000)
				.start();
	}

	/**
	 * Rebuilds the rows from scratch in a fixed order: banner, function grid, optional marquee,
	 * feature images, share. The marquee row (type 7) is added only when marquee data exists and
	 * SpUtils.getBasisVip returns false. With two marquee items and no basis VIP there are five
	 * rows; with no marquee data there are four.
	 */
	private void refreshData() {
		listDatas.clear();
		listDatas.add(new ListMultipleEntity(1, 6));
		listDatas.add(new ListMultipleEntity(2, 6));


		if(marqueeBeanList.size()>0&&!SpUtils.getBasisVip(getActivity())){
			listDatas.add(new ListMultipleEntity(7, 6));
		}

		listDatas.add(new ListMultipleEntity(3, 6));
		listDatas.add(new ListMultipleEntity(6, 6));

		// Rebinds every row, which recreates the banners and runs the database queries in
		// setFunction again.
		mMultipleItemAdapter.notifyDataSetChanged();
	}

	/**
	 * Sends the four type values as one comma-separated parameter and stores the reply map in
	 * mapHtmls.
	 */
	private void requestHtml() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "7,8,9,35");
		PostUtil.get(getActivity(), URL.HTML_URL, map, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				// Nothing is left to show once onDestroyView has unbound the views.
				if (refreshLayout_exam1_list == null) return;
				e.printStackTrace();
				mRequestTimes++;

				// An error also counts toward the round, so the round still finishes when some
				// requests fail.
				if (mRequestTimes == TOTAL_REQUEST_TIMES) {
					if (mFlag == 1) {
						hideProgress();
					} else {
						refreshLayout_exam1_list.finishRefresh();
					}

					refreshData();
				}
			}

			@Override
			public void onResponse(String response) {
				if (refreshLayout_exam1_list == null) return;
				// Only a status of 1 is read as usable data. Any other status still counts toward
				// the round below.
				if (JsonUtils.getStatus(response) == 1) {
					String data = JsonUtils.getData(response);
					if (!TextUtils.isEmpty(data)) {
						Gson gson = new Gson();
						Map<Integer, HtmlInfo> tempMaps = gson.fromJson(data,
								new TypeToken<Map<Integer, HtmlInfo>>() {
								}.getType());

						// A null or empty map keeps the previous entries.
						if (tempMaps != null && tempMaps.size() != 0) {
							mapHtmls.clear();
							mapHtmls.putAll(tempMaps);
						}
					}
				}

				mRequestTimes++;

				// Only the callback that makes the count exactly three ends loading and rebuilds
				// the rows. The two earlier callbacks just add to the count.
				if (mRequestTimes == TOTAL_REQUEST_TIMES) {
					if (mFlag == 1) {
						hideProgress();
					} else {
						refreshLayout_exam1_list.finishRefresh();
					}

					refreshData();
				}
			}
		});
	}

	/**
	 * banner
	 */
	private void requestBanner() {
		// Requests banners with type 2 and applyType 3.
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("type", "2");
		map.put("applyType", "3");

		PostUtil.get(getActivity(), URL.IMG_BANNER, map, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				if (refreshLayout_exam1_list == null) return;
				e.printStackTrace();
				mRequestTimes++;

				if (mRequestTimes == TOTAL_REQUEST_TIMES) {
					if (mFlag == 1) {
						hideProgress();
					} else {
						refreshLayout_exam1_list.finishRefresh();
					}

					refreshData();
				}
			}

			@Override
			public void onResponse(String response) {
				if (refreshLayout_exam1_list == null) return;
				if (JsonUtils.getStatus(response) == 1) {
					String data = JsonUtils.getData(response);
					Gson gson = new Gson();
					List<AllBannerInfo> tempList = gson.fromJson(data, new TypeToken<List<AllBannerInfo>>() {
					}.getType());

					// A null or empty reply keeps the banners that are already shown.
					if (tempList != null && tempList.size() != 0) {
						bannerList.clear();
						bannerList.addAll(tempList);
					}
				}

				mRequestTimes++;

				if (mRequestTimes == TOTAL_REQUEST_TIMES) {
					if (mFlag == 1) {
						hideProgress();
					} else {
						refreshLayout_exam1_list.finishRefresh();
					}

					refreshData();
				}
			}
		});
	}

	/**
	 * Asks for the first page (num 1) of five posts. userId is added only when SpUtils returns a
	 * stored user.
	 */
	private void requestTiezi() {
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("applyType", String.valueOf(3));
		map.put("type", "2");
		User user = SpUtils.getUserInfo(getActivity());
		if (user != null) {
			map.put("userId", String.valueOf(user.getUserId()));
		}
		map.put("size", String.valueOf(5));
		map.put("num", String.valueOf(1));

		PostUtil.get(getActivity(), URL.TIEZI_LIST, map, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				if (refreshLayout_exam1_list == null) return;
				e.printStackTrace();
				mRequestTimes++;

				if (mRequestTimes == TOTAL_REQUEST_TIMES) {
					if (mFlag == 1) {
						hideProgress();
					} else {
						refreshLayout_exam1_list.finishRefresh();
					}

					refreshData();
				}
			}

			@Override
			public void onResponse(String response) {
				if (refreshLayout_exam1_list == null) return;
				if (JsonUtils.getStatus(response) == 1) {
					String data = JsonUtils.getData(response);
					Gson gson = new Gson();
					TotalTiezeInfo totalTiezeInfo = gson.fromJson(data, TotalTiezeInfo.class);

					// Here refreshData runs as soon as posts arrive. This request's finishing
					// branch below only ends loading and doesn't call refreshData, unlike the
					// other two requests.
					if (totalTiezeInfo != null && totalTiezeInfo.getData() != null) {
						ArrayList<TiezeInfo> tempList = totalTiezeInfo.getData();
						listTiezi.clear();
						listTiezi.addAll(tempList);

						refreshData();
					}
				}

				// The count rises whatever the status was, so a failed parse of the data still
				// lets the round finish.
				mRequestTimes++;

				if (mRequestTimes == TOTAL_REQUEST_TIMES) {
					if (mFlag == 1) {
						hideProgress();
					} else {
						refreshLayout_exam1_list.finishRefresh();
					}
				}
			}
		});
	}

	/**
	 * Sends a like toggle for one post and shows a progress dialog that either callback hides. The
	 * reply body isn't read, and the post's local isLike value isn't changed here.
	 */
	private void requestTieziLike(TiezeInfo info) {
		showProgress(getResources().getString(R.string.loading));
		JSONObject object = new JSONObject();
		try {
			object.put("type", "3");
			object.put("id", String.valueOf(info.getId()));
			// 已点赞状态为 2 时切换为 1，否则为 2
			object.put("status", info.getIsLike() == 2 ? String.valueOf(1) : String.valueOf(2));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		PostUtil.put(getActivity(), URL.TIEZI_LIKE, object, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				hideProgress();
				// An error also shows a short failure toast through the application context.
				Toast.makeText(AppApplication.getApplication(), getResources().getString(R.string.fail), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onResponse(String response) {
				hideProgress();
			}
		},this);
	}

	/**
	 * Reports a view of one post by its id as topicId. Both callbacks only hide the progress
	 * dialog.
	 */
	private void requestTieziView(TiezeInfo info) {
		showProgress(getResources().getString(R.string.loading));
		JSONObject object = new JSONObject();
		try {
			object.put("topicId", String.valueOf(info.getId()));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		PostUtil.put(getActivity(), URL.TIEZI_VIEW, object, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				hideProgress();
			}

			@Override
			public void onResponse(String response) {
				hideProgress();
			}
		},this);
	}

	/**
	 * Copies models into an ArrayList because Bundle.putStringArrayList takes that type. The
	 * tapped index goes under "pos" and the full set under "list".
	 */
	@Override
	public void onClickNinePhotoItem(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {
		ArrayList<String> list = new ArrayList<>();
		list.addAll(models);

		Bundle bundle = new Bundle();
		bundle.putInt("pos", position);
		bundle.putStringArrayList("list", list);
		goToActivity(PreImageActivity.class, bundle);
	}

	/**
	 * Expanding the photo layout triggers no action here.
	 */
	@Override
	public void onClickExpand(BGANinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models) {

	}

	/**
	 * Binds the function grid: question counts from the local table, an average exam score, and
	 * click targets for the ten entries. It runs several database queries on every bind, on the
	 * main thread.
	 */
	private void setFunction(BaseViewHolder helper, ListMultipleEntity item) {
		TextView tv_exam1_fun1 = helper.getView(R.id.tv_exam1_fun1);
		TextView tv_exam1_fun2 = helper.getView(R.id.tv_exam1_fun2);
		TextView tv_exam1_fun3 = helper.getView(R.id.tv_exam1_fun3);
		TextView tv_exam1_fun4 = helper.getView(R.id.tv_exam1_fun4);
		TextView tv_exam1_fun5 = helper.getView(R.id.tv_exam1_fun5);
		TextView tv_exam1_fun6 = helper.getView(R.id.tv_exam1_fun6);
		TextView tv_exam1_fun7 = helper.getView(R.id.tv_exam1_fun7);
		TextView tv_exam1_fun8 = helper.getView(R.id.tv_exam1_fun8);
		RelativeLayout rl_exam1_fun9 = helper.getView(R.id.rl_exam1_fun9);
		TextView tv_exam1_fun9_desc1 = helper.getView(R.id.tv_exam1_fun9_desc1);
		TextView tv_exam1_fun9_desc2 = helper.getView(R.id.tv_exam1_fun9_desc2);


		RelativeLayout rl_exam1_fun10 = helper.getView(R.id.rl_exam1_fun10);

		TextView tv_exam1_fun10_desc = helper.getView(R.id.tv_exam1_fun10_desc);



		// 刷题数，刷题量
		Integer practice_times = 0;

		AbstractDao motoDao = AppApplication.getDaoSession().getMotoDao();
		// Both queries filter on the text of R.string.kmy, so they count only questions whose
		// Kmtype equals that string.
		List allMoto = motoDao.queryBuilder().where(MotoDao.Properties.Kmtype.eq(getResources().getString(R.string.kmy))).list();
		List ques = motoDao.queryBuilder()
				.where(MotoDao.Properties.Kmtype.eq(getResources().getString(R.string.kmy)), MotoDao.Properties.Practice_times.notEq(practice_times))
				.list();

		if (allMoto != null) {
			// Shows the total number of matching questions with a suffix. The second label shows
			// how many of them have a practice count other than zero.
			tv_exam1_fun9_desc1.setText(String.valueOf(allMoto.size() + "题"));
		}
		if (ques != null) {
			tv_exam1_fun9_desc2.setText(String.valueOf(ques.size()));
		}

		List<ExamRecord> allRecord = AppApplication.getDaoSession().getExamRecordDao().queryBuilder().where(ExamRecordDao.Properties.Km.eq(getResources().getString(R.string.kmy))).list();
		String aveScore = "";

		// 平均分
		if (allRecord != null && allRecord.size() > 0) {
			int totalScore = 0;
			for (ExamRecord e : allRecord) {
				totalScore += e.getScore();
			}
			// Integer division truncates. For example, scores 90, 85 and 92 total 267, and 267 / 3
			// gives 89.
			int average = totalScore / allRecord.size();
			aveScore = getContext().getResources().getString(R.string.exam1_fun102,average);
		} else {
			// No records means the formatted string shows 0.
			aveScore = getContext().getResources().getString(R.string.exam1_fun102,practice_times);
		}
		tv_exam1_fun10_desc.setText(aveScore);
		tv_exam1_fun1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Users whom SpUtils marks as basis VIP go to VipPrivilegeActivity, and all others
				// go to VipActivity2.
				if(SpUtils.getBasisVip(getActivity())){
					goToActivity(VipPrivilegeActivity.class);
				}else {
					goToActivity(VipActivity2.class);
				}

			}
		});

		tv_exam1_fun2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goToActivity(VideoShowActivity.class);

			}
		});

		tv_exam1_fun3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goToActivity(StudyPicActivity.class);
			}
		});

		tv_exam1_fun4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// This entry and fun6 open the same activity, with mode 1 here and 2 there.
				ErrorAndCollectActivity.start(getActivity(),1);

			}
		});

		tv_exam1_fun5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Bundle bundle = new Bundle();
				// OneDaysActivity receives type 3 in its bundle.
				bundle.putInt("type",  3);
				goToActivity(OneDaysActivity.class,bundle);
			}
		});

		tv_exam1_fun6.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ErrorAndCollectActivity.start(getActivity(),2);
			}
		});

		tv_exam1_fun7.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				goToActivity(TopicActivity.class);
			}
		});

		tv_exam1_fun8.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the transcript screen with the subject key "kmy", the same key
				// rl_exam1_fun10 passes as the "subject" extra.
				TranscriptAndLeaderboardActivity.start(getActivity(),"kmy");
			}
		});

		rl_exam1_fun9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The practice-count panel opens DoExamCenterActivity, while the average-score
				// panel below opens ExamTitleActivity.
				goToActivity(DoExamCenterActivity.class);

			}
		});
		rl_exam1_fun10.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(getActivity(), ExamTitleActivity.class);
				intent.putExtra("subject", "kmy");
				startActivity(intent);
			}
		});


	}


	/**
	 * After unbind the bound fields are null, so network callbacks still pending see a null
	 * refresh layout and return early.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		unbinder.unbind();
	}

	/**
	 * The unregister call here is paired with the conditional register call in initView.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Rebuilds the rows from current data without sending any new request.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void loginSuccess(LoginSuccessInfo loginSuccessInfo) {
		if (loginSuccessInfo != null) {
			refreshData();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void update(SendTieZi sendTieZi) {
		// A round still waiting for replies, such as a pull-to-refresh, fetches the same data and is
		// left to end on its own replies.
		if (sendTieZi != null && mRequestTimes >= TOTAL_REQUEST_TIMES) {
			// Reloads with flag 1, so this round ends with hideProgress rather than finishRefresh.
			initDatas(1);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void upDate(UpdateSuccess suc) {
		if (suc != null) {
			if (null != mMultipleItemAdapter) {
				mMultipleItemAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Runs on every resume, so the marquee data is refetched each time the fragment returns to the
	 * foreground.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (mMultipleItemAdapter != null) {
			requestBuyInfo();
		}
	}

	/**
	 * Posts an empty parameter map. On status 1, a non-empty list replaces the marquee entries,
	 * while an empty list keeps the old ones; refreshData runs either way.
	 */
	private void requestBuyInfo() {
		HashMap<String, String> map = new HashMap<String, String>();
		PostUtil.post(getActivity(), URL.GET_MGS_LIST, map, new OkHttpClientManager.ResultCallback<String>() {
			@Override
			public void onError(Request request, Exception e) {
				e.printStackTrace();
			}

			@Override
			public void onResponse(String response) {
				if (refreshLayout_exam1_list == null) return;
				if (JsonUtils.getStatus(response) == 1) {
					String data = JsonUtils.getData(response);
					List<MarqueeBean> tempList = JsonUtils.jsonToArrayList(data, MarqueeBean.class);
					// A non-empty list is needed before the old entries are cleared, so an empty
					// reply can't remove a marquee that is already showing.
					if(tempList.size()>0){
						marqueeBeanList.clear();
						marqueeBeanList.addAll(tempList);
					}

					// The rows are rebuilt, since the marquee row itself is added or dropped only
					// when refreshData rebuilds listDatas.
					refreshData();

				}


			}
		},this);
	}
}
