/*
 * Shows a member's personal center with profile header, commission amounts, order status badges
 * and shortcuts. initView fills the header from values cached in UserSession and creates the
 * presenter; accessNetWorkData then asks it for the member's info, which comes back through
 * getMyInfo. That callback handles three optional sections in turn: the leaguer profile updates
 * the header and is written back into UserSession, the proceeds fill the commission texts, and the
 * count info drives the order badges, unread marker and cart count. Click handlers open web pages
 * under the API base URL or native screens through Navigator and record a flag in isRefresh;
 * logOut shows the outcome of a logout request.
 */
package com.mirovio.xboss.module.user.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.djb.library.log.KLog;
import com.djb.library.widget.CustomDialog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.annotation.ActivityFragmentInject;
import com.mirovio.xboss.base.BaseFragment;
import com.mirovio.xboss.request.UrlBuilder;
import com.mirovio.xboss.chat.message.ChatNavigator;
import com.mirovio.xboss.constants.AppConfig;
import com.mirovio.xboss.entity.BaseData;
import com.mirovio.xboss.entity.info.InfoData;
import com.mirovio.xboss.entity.info.InfoItem;
import com.mirovio.xboss.entity.leaguer.LeaguerData;
import com.mirovio.xboss.entity.leaguer.LeaguerItem;
import com.mirovio.xboss.entity.person.PersonGsonResult;
import com.mirovio.xboss.entity.person.Proceeds;
import com.mirovio.xboss.module.user.presenter.IPersonalPresenter;
import com.mirovio.xboss.module.user.presenter.IPersonalPresenterImpl;
import com.mirovio.xboss.module.user.view.IPersonalView;
import com.mirovio.xboss.utils.UserSession;
import com.mirovio.xboss.utils.Navigator;
import com.mirovio.xboss.utils.OprHandler;
import com.mirovio.xboss.widget.CircleImageView;

import java.util.List;

/**
 * Description:会员个人中心
 * <p/>
 */
@ActivityFragmentInject(contentViewId = R.layout.fragment_personal
)
public class PersonalFragment extends BaseFragment<IPersonalPresenter> implements IPersonalView {

	@Bind(R.id.btn_pay)
	Button btnPay;
	@Bind(R.id.txt_pay_number)
	TextView txtPayNumber;
	@Bind(R.id.btn_send)
	Button btnSend;
	@Bind(R.id.txt_send_number)
	TextView txtSendNumber;
	@Bind(R.id.btn_receiving)
	Button btnReceiving;
	@Bind(R.id.txt_receiving_number)
	TextView txtReceivingNumber;
	@Bind(R.id.btn_refund)
	Button btnRefund;
	@Bind(R.id.txt_refund_number)
	TextView txtRefundNumber;
	@Bind(R.id.imgv_head_login)
	CircleImageView imgvHeadLogin;
	@Bind(R.id.txt_username)
	TextView txtUsername;
	@Bind(R.id.txt_account)
	TextView txtAccount;
	/**
	 * Shows the member's 神码 value, set in initLeaguerInfo only when the server sends a non-empty
	 * one.
	 */
	@Bind(R.id.txt_shcode)
		//神码
			TextView txtShcode;
	@Bind(R.id.img_chat)
	ImageView imgChat;
	@Bind(R.id.rlyt_top)
	RelativeLayout rlytTop;
	@Bind(R.id.txt_cash_money)
	TextView txtCashMoney;
	@Bind(R.id.txt_play_money)
	TextView txtPlayMoney;
	@Bind(R.id.txt_real_money)
	TextView txtRealMoney;
	@Bind(R.id.rlyt_bom)
	RelativeLayout rlytBom;
	@Bind(R.id.llyt_login)
	LinearLayout llytLogin;
	@Bind(R.id.btn_all_order)
	Button btnAllOrder;
	@Bind(R.id.txt_order)
	TextView txtOrder;
	@Bind(R.id.rlyt_order)
	RelativeLayout rlytOrder;
	@Bind(R.id.btn_campus_ceo)
	Button btnCampusCeo;
	@Bind(R.id.txt_ceo)
	TextView txtCeo;
	@Bind(R.id.campus_ceo)
	RelativeLayout campusCeo;
	@Bind(R.id.btn_my_fav)
	Button btnMyFav;
	@Bind(R.id.btn_my_msg)
	Button btnMyMsg;
	@Bind(R.id.imgv_unread_system_msg)
	ImageView imgvUnreadSystemMsg;
	@Bind(R.id.btn_receiving_addr)
	Button btnReceivingAddr;
	@Bind(R.id.txt_addr)
	TextView txtAddr;
	@Bind(R.id.rlyt_receiving)
	RelativeLayout rlytReceiving;
	@Bind(R.id.btn_help)
	Button btnHelp;
	@Bind(R.id.sclv_detail)
	ScrollView sclvDetail;

	/**
	 * Proceeds from the latest response that carried them; it stays null until such a response
	 * arrives and is read by setMoneyData.
	 */
	private Proceeds proc;
	/**
	 * First leaguer record from the latest profile response, also written into UserSession.
	 */
	private LeaguerItem item;
	/**
	 * Starts false; the order, address, favourites, profile, message, order-status and commission
	 * handlers set it true, while chat, help and the CEO page set it false.
	 */
	private boolean isRefresh = false;

	/**
	 * Renders cached session data immediately, before any network reply; mPresenter is assigned
	 * only at the end, so accessNetWorkData and openDialog depend on this method having run first.
	 */
	@Override
	protected void initView(View view) {
		// Fake bold is drawn through the Paint, so the name looks bold without a bold typeface
		// being loaded.
		txtUsername.getPaint().setFakeBoldText(true);
		// The login block is shown only while UserSession reports a logged-in user.
		if (!UserSession.isLoggedIn(getActivity())) {
			llytLogin.setVisibility(View.GONE);
		} else {
			llytLogin.setVisibility(View.VISIBLE);
		}
		txtAccount.setText(UserSession.getUserMobile(getActivity()));
		txtUsername.setText(UserSession.getUserName(getActivity()));
		// A stored magical number replaces the name just set, so with name "Li" and number "123"
		// the view shows "神码号:123".
		if(!TextUtils.isEmpty(UserSession.getMagicalNum(getActivity()))){
			txtUsername.setText("神码号:"+UserSession.getMagicalNum(getActivity()));
		}
		// The avatar is requested only when a URL is cached; trim strips surrounding whitespace
		// from the URL, the placeholder shows while loading and the default head shows if loading
		// fails.
		if (!TextUtils.isEmpty(UserSession.getUserImage(getActivity()))) {
			Glide.with(getActivity())
					.load(UserSession.getUserImage(getActivity()).trim())
					.asBitmap()
					.error(R.drawable.ic_mirovio_head)
					.placeholder(R.drawable.ic_mirovio_head)
					.centerCrop()
					.into(new BitmapImageViewTarget(imgvHeadLogin) {
						// Glide hands over the decoded bitmap here; it is wrapped in a
						// RoundedBitmapDrawable with setCircular so it is clipped to a circle.
						// Resources come from the activity, so the method returns early once the
						// fragment is detached, and also for a null bitmap, leaving the current
						// image unchanged.
						@Override
						protected void setResource(Bitmap bitmap) {
							if (getActivity() == null || bitmap == null) {
								return;
							}
							RoundedBitmapDrawable circularBitmapDrawable =
									RoundedBitmapDrawableFactory.create(getActivity().getResources(), bitmap);
							circularBitmapDrawable.setCircular(true);
							imgvHeadLogin.setImageDrawable(circularBitmapDrawable);
						}
					});
		}

		mPresenter = new IPersonalPresenterImpl(PersonalFragment.this);
	}

	@Override
	public void initExtralData() {

	}

	/**
	 * The reply does not come back here; the presenter delivers it through getMyInfo.
	 */
	@Override
	public void accessNetWorkData() {
		// 加载用户信息
		mPresenter.getMyInfo(getActivity());
	}

	/**
	 * One handler serves the button, label and row of the all-orders entry.
	 */
	@OnClick({R.id.btn_all_order, R.id.txt_order, R.id.rlyt_order})
	void clickOrder() {
		isRefresh = true;
		Navigator.openUrl(getActivity(),
				AppConfig.getApiBaseUrl() + "/mirovio/rest/order/getAll");
	}

	@OnClick({R.id.btn_receiving_addr, R.id.txt_addr, R.id.rlyt_receiving})
	void clickAddress() {
		isRefresh = true;
		Navigator.openUrl(getActivity(),
				AppConfig.getApiBaseUrl() + "/mirovio/rest/address/list");
	}
	/**
	 * Passes R.id.btn_message as the type argument to the chat navigator.
	 */
	@OnClick(R.id.img_chat)
	void clicChat() {
		isRefresh = false;
		ChatNavigator.openLoginWithType(getActivity(), R.id.btn_message);
	}

	@OnClick({R.id.btn_my_fav})
	void clickMyFav() {
		isRefresh = true;
		Navigator.openFavorites(getActivity());
	}

	@OnClick({R.id.imgv_head_login})
	void clickHeadLogin() {
		isRefresh = true;
		Navigator.openUrl(getActivity(),
				AppConfig.getApiBaseUrl()
				+ "/mirovio/rest/leaguer/leaguerdata");
	}
	@OnClick({R.id.btn_help})
	void clicHelp() {
		isRefresh = false;
		Navigator.openUrl(getActivity(),
				AppConfig.getApiBaseUrl()
						+ "/mirovio/rest/counter/onLineDesc");
	}

	/**
	 * 打客服电话-
	 */
	@OnClick({R.id.rl_customer, R.id.btn_customer, R.id.txt_tel_number})

	void clickcustomer(){
		// ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
		// press call, and the app needs no call permission for it; NEW_TASK starts the dialer in
		// its own task.
		KLog.e("-----客服电话----");
		Intent intent = new Intent("android.intent.action.DIAL",
				Uri.parse("tel:4000000000"));
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(intent);
	}
	/**
	 * The four order-status buttons each open a different order list page under the same API base
	 * URL.
	 */
	@OnClick({R.id.btn_pay})
	void clickPay() {
		isRefresh = true;
		Navigator.openUrl(getActivity(),
				AppConfig.getApiBaseUrl() + "/mirovio/rest/order/getNoPay");
	}

	@OnClick({R.id.btn_send})
	void clickSend() {
		isRefresh = true;
		Navigator.openUrl(getActivity(),
				AppConfig.getApiBaseUrl() + "/mirovio/rest/order/getNoSend");
	}

	@OnClick({R.id.btn_receiving})
	void clickReceiving() {
		isRefresh = true;
		Navigator.openUrl(getActivity(),
				AppConfig.getApiBaseUrl() + "/mirovio/rest/order/getNoOver");
	}

	@OnClick({R.id.btn_refund})
	void clickRefund() {
		isRefresh = true;
		Navigator.openUrl(getActivity(),
				AppConfig.getApiBaseUrl() + "/mirovio/rest/order/getRefunding");
	}

	@OnClick({R.id.btn_my_msg})
	void clickMyMsg() {
		isRefresh = true;
		Navigator.openUrl(getActivity(),
				AppConfig.getApiBaseUrl() + "/mirovio/rest/home/message");
	}

	/**
	 * UrlBuilder builds the withdrawal path for the current user, and it is appended to the base
	 * URL.
	 */
	@OnClick({R.id.txt_cash_money})
	void clickCashMoney() {
		isRefresh = true;
		Navigator.openUrl(getActivity(),
				AppConfig.getApiBaseUrl() + UrlBuilder.buildWithdrawUrl(getActivity()));
	}

	/**
	 * The estimated-commission text passes "1" and the total-commission text passes "0" to the
	 * same proceeds URL builder.
	 */
	@OnClick({R.id.txt_play_money})
	void clickPayMoney() {
		isRefresh = true;
		Navigator.openUrl(getActivity(),
				AppConfig.getApiBaseUrl() + UrlBuilder.buildProceedsUrl(getActivity(), "1"));
	}

	@OnClick({R.id.txt_real_money})
	void clickRealMoney() {
		isRefresh = true;
		Navigator.openUrl(getActivity(),
				AppConfig.getApiBaseUrl() + UrlBuilder.buildProceedsUrl(getActivity(), "0"));
	}

	@OnClick(R.id.btn_campus_ceo)
	void clickCeo() {
		isRefresh = false;
		Navigator.openCeo(getActivity());
	}


	/*********** 退出 *****************/

	/**
	 * 退出弹窗
	 *
	 * @param context
	 */
	private void openDialog(final Activity context) {
		// Builds the logout confirmation; the positive button dismisses the dialog and then asks
		// the presenter to log out, and that reply reaches logOut(BaseData).
		CustomDialog.Builder builder = new CustomDialog.Builder(context);
		builder.setMessage(R.string.login_exit)
				.setPositiveButton(R.string.Ensure, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						try {
							mPresenter.logOut(context);
						} catch (Exception e) {
						}
					}
				})
				.setNegativeButton(R.string.Cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		// Not cancelable, so the back key and outside taps do not close it; only Ensure or Cancel
		// do.
		builder.setCancelable(false);
		builder.create().show();
	}

	/**
	 * 退出回调
	 *
	 * @param result
	 */
	@Override
	public void logOut(BaseData result) {
		// A state of "0" counts as success and shows a fixed message; any other state shows the
		// message text sent with the result.
		if (result.getState().equals("0")) {
			toast(R.string.user_exit_success);

		} else {
			toast(result.getMessage());
		}
	}

	/**
	 * 获取会员信息
	 *
	 * @param gsonResult
	 */
	@Override
	public void getMyInfo(PersonGsonResult gsonResult) {
		// Gson serializes the whole result before any null check; a null result is logged as
		// "null".
		KLog.e("获取用户信息成功---"+new Gson().toJson(gsonResult));
		try {
			OprHandler.handleOpr(getActivity(), gsonResult, true);
			// The three sections are applied independently and only when present, so a missing
			// section leaves the values already on screen, such as the cached header from
			// initView.
			if (gsonResult != null && gsonResult.getData() != null) {
				if (gsonResult.getData().getLeaguerInfo() != null) {
					initLeaguerInfo(gsonResult.getData().getLeaguerInfo());
				}
				if (gsonResult.getData().getBossInfo() != null
						&& gsonResult.getData().getBossInfo().getProceeds() != null) {
					// proc must be assigned before setMoneyData, which reads it; the proceeds
					// state is then stored in UserSession.
					proc = gsonResult.getData().getBossInfo().getProceeds();
					setMoneyData();
					UserSession.setUserState(getActivity(), proc.getState());
				}
				if (gsonResult.getData().getCountInfo() != null) {
					initCountInfo(gsonResult.getData().getCountInfo());
				}
			} else {
				// Only a null result or null data gives this toast; a result with data but no
				// sections changes nothing and shows no message.
				toast("获取个人信息失败！");
			}
		} catch (Exception e) {
			// Any exception in the sections, for example NumberFormatException from a count string
			// such as "abc", stops the remaining sections in the order leaguer, proceeds, counts,
			// and is only printed.
			e.printStackTrace();
		}

	}

	/**
	 * Shows the three commission strings exactly as received, without formatting; proc must be
	 * non-null here.
	 */
	private void setMoneyData() {
		txtCashMoney.setText(proc.getWithdrawCommission());//可提现佣金
		txtPlayMoney.setText(proc.getEstimateCommission());//预计佣金
		txtRealMoney.setText(proc.getTotalCommission());//累计总佣金
	}

	/**
	 * Only the first leaguer item is used, and a null or empty list leaves both the screen and the
	 * session unchanged. Saving name, mobile, image and magical number to UserSession lets the
	 * next initView show these values before the network reply.
	 */
	private void initLeaguerInfo(LeaguerData leaguerData) {
		List<LeaguerItem> mList = leaguerData.getItems();
		if (mList != null && mList.size() > 0) {
			item = mList.get(0);
			UserSession.saveLeaguerLoginInfo(getActivity(),item, false);
			UserSession.setUserName(getActivity(), item.getName());
			UserSession.setUserMobile(getActivity(), item.getMobile());
			if(!TextUtils.isEmpty(item.getMagicalNum())){
				// The 神码 text changes only for a non-empty value, so an empty one keeps whatever
				// the view already showed.
				txtShcode.setText("神码:"+item.getMagicalNum());
			}
			txtAccount.setText(item.getMobile());
			if (!TextUtils.isEmpty(item.getName())) {
				// The plain name replaces the "神码号:" prefixed text initView may have set; an empty
				// name clears the view.
				txtUsername.setText(item.getName());
			} else {
				txtUsername.setText("");
			}
			UserSession.setUserImage(getActivity(), item.getImage());
			if (!TextUtils.isEmpty(item.getImage())) {
				Glide.with(getActivity())
						.load(item.getImage().trim())
						.asBitmap()
						.error(R.drawable.ic_mirovio_head)
						.placeholder(R.drawable.ic_mirovio_head)
						.centerCrop()
						.into(new BitmapImageViewTarget(imgvHeadLogin) {
							@Override
							protected void setResource(Bitmap bitmap) {
								if (getActivity() == null || bitmap == null) {
									return;
								}
								RoundedBitmapDrawable circularBitmapDrawable =
										RoundedBitmapDrawableFactory.create(getActivity().getResources(), bitmap);
								circularBitmapDrawable.setCircular(true);
								imgvHeadLogin.setImageDrawable(circularBitmapDrawable);
							}
						});
			} else {
				// Without an image URL the default head resource is shown directly instead of
				// going through Glide.
				imgvHeadLogin.setImageResource(R.drawable.ic_mirovio_head);
			}
			// Stored even when empty, so on the next initView an empty number leaves the plain
			// name in place.
			UserSession.setMagicalNum(getActivity(), item.getMagicalNum());
		}

	}

	/**
	 * Only the first count item is used; a null items list, an empty list or a null item changes
	 * nothing.
	 */
	private void initCountInfo(InfoData mInfoData) {
		if (mInfoData.getItems() != null) {
			List<InfoItem> mList = mInfoData.getItems();
			if (mList != null && mList.size() > 0) {
				InfoItem items = mList.get(0);
				if (items != null) {
					showCount(items);
					// The cart count is stored only when non-null and non-empty; a non-numeric
					// value makes Integer.valueOf throw, ending getMyInfo's processing.
					if(items.getShopCarNum() != null && !"".equals(items.getShopCarNum()))
					UserSession.setShopcarNum(getActivity(), Integer.valueOf(items.getShopCarNum()));
				}
			}
		}
	}

	/**
	 * Each order badge follows the same rule: an empty or non-positive count clears and hides it,
	 * a count above 99 shows "N", otherwise the raw string is shown; for example "0" hides, "7"
	 * shows "7" and "150" shows "N". The overdue-receipt count feeds the receiving badge.
	 */
	private void showCount(InfoItem items) {
		// 如果有新的系统消息，提示
		if (items.getMessageCount() > 0) {
			imgvUnreadSystemMsg.setVisibility(View.VISIBLE);
		} else {
			imgvUnreadSystemMsg.setVisibility(View.GONE);
		}
		UserSession.setMessageCount(getActivity(), items.getMessageCount());
		if (!TextUtils.isEmpty(items.getPayCount()) && Integer.valueOf(items.getPayCount()) > 0) {
			txtPayNumber.setVisibility(View.VISIBLE);
			if(Integer.valueOf(items.getPayCount()) > 99){
				txtPayNumber.setText("N");
			}else {
				txtPayNumber.setText(items.getPayCount());
			}
		} else {
			txtPayNumber.setText("");
			txtPayNumber.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(items.getSendCount()) && Integer.valueOf(items.getSendCount()) > 0) {
			txtSendNumber.setVisibility(View.VISIBLE);
			if(Integer.valueOf(items.getSendCount()) > 99){
				txtSendNumber.setText("N");
			}else {
				txtSendNumber.setText(items.getSendCount());
			}
		} else {
			txtSendNumber.setText("");
			txtSendNumber.setVisibility(View.GONE);
		}

		if (!TextUtils.isEmpty(items.getRefundCount()) && Integer.valueOf(items.getRefundCount()) > 0) {
			txtRefundNumber.setVisibility(View.VISIBLE);
			if(Integer.valueOf(items.getRefundCount()) > 99){
				txtRefundNumber.setText("N");
			}else {
				txtRefundNumber.setText(items.getRefundCount());
			}
		} else {
			txtRefundNumber.setText("");
			txtRefundNumber.setVisibility(View.GONE);
		}
		if (!TextUtils.isEmpty(items.getOverCount()) && Integer.valueOf(items.getOverCount()) > 0) {
			txtReceivingNumber.setVisibility(View.VISIBLE);
			if(Integer.valueOf(items.getOverCount()) > 99){
				txtReceivingNumber.setText("N");
			}else {
				txtReceivingNumber.setText(items.getOverCount());
			}
		} else {
			txtReceivingNumber.setText("");
			txtReceivingNumber.setVisibility(View.GONE);
		}
	}


	/**
	 * Does nothing, so after a failed request the screen keeps the cached values from initView.
	 */
	@Override
	public void requestError() {

	}
}
