/*
 * Shows the account screen: nickname, mobile, code number, head image, three earnings figures and
 * four order-count badges, with click targets that open web pages, chat or other screens.
 * onActivityCreated binds the views and calls refreshAccountInfo, which first shows values cached
 * in AccountUtils and then sends the getLeaguer request. That request's success callback starts
 * the getBossInfo and getInfo requests on new threads, then writes the returned account fields to
 * the views and back into AccountUtils. onResume repeats the refresh only when the last click left
 * refreshOnResume true, and listens for "mirovio.newmessage" until onPause. Logout runs through a
 * confirm dialog, the delSession request and clearLoginState, which finishes the host activity.
 */
package com.mirovio.xboss.activity.mine;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.http.JsonCallback;
import com.mirovio.xboss.http.HttpRequest;
import com.mirovio.xboss.activity.BaseActivity;
import com.mirovio.xboss.request.RequestBuilder;
import com.mirovio.xboss.request.RequestParams;
import com.mirovio.xboss.request.UrlBuilder;
import com.mirovio.xboss.chat.helper.ChatSessionManager;
import com.mirovio.xboss.chat.helper.ChatLauncher;
import com.mirovio.xboss.chat.dao.impl.ChatMessageImpl;
import com.mirovio.xboss.constants.ApiConstants;
import com.mirovio.xboss.entity.info.InfoGsonResult;
import com.mirovio.xboss.entity.info.InfoItem;
import com.mirovio.xboss.entity.leaguer.LeaguerGsonResult;
import com.mirovio.xboss.entity.leaguer.LeaguerItem;
import com.mirovio.xboss.entity.person.PersonGsonResult;
import com.mirovio.xboss.entity.person.Proceeds;
import com.mirovio.xboss.utils.AccountUtils;
import com.mirovio.xboss.utils.image.ImageOptions;
import com.mirovio.xboss.utils.NavigationUtils;
import com.mirovio.xboss.utils.AlertUtil;
import com.mirovio.xboss.utils.ToastUtil;
import com.mirovio.xboss.widget.CircleImageView;

import java.util.List;

import org.json.JSONObject;

public class PersonalFragment extends Fragment implements View.OnClickListener{
	//头像控制
			private CircleImageView imgHead;
			private TextView txtUsername;
			private TextView txtShcode;
			private TextView txtAccount;
			private ImageView imgChat;
			/**
			 * Null until a getBossInfo response carries proceeds; requestBossInfo assigns it just
			 * before showProceeds reads it.
			 */
			private Proceeds proceeds;

			/**
			 * 待收款
			 */
			private TextView txtCashMoney;
			/**
			 * 预计收款
			 */
			private TextView txtPlayMoney;
			/**
			 *  已收款
			 */
			private TextView txtRealMoney;
			
			/**
			 * 我的收藏, 系统信息
			 */
			private Button btnMyFav,btnMyMsg;
			/**
			 * Order-count badges, each written only by showCounts from the getInfo response.
			 */
			private TextView txtPayNumber, txtSendNumber, txtReceivingNumber, txtRefundNumber;
			/**
			 * Visible only while the last getInfo response reported a message count above zero.
			 */
			private ImageView imgUnreadSystemMsg;
			private Button btnPay, btnSend, btnReceiving, btnRefund;
			private Button btnAllOrder;
			private Button btnReceivingAddr;
			private TextView txtOrder, txtAddr;
			private RelativeLayout rlytOrder;
			private RelativeLayout rlytReceiving;
			private LinearLayout llytLogin;
			/**
			 * Holds the last getLeaguer request body; requestBossInfo, requestInfo and
			 * requestLogout declare a local of the same name and leave this field alone.
			 */
			private JSONObject requestJson;
			// 帮助，退出登录
			private Button btnHelp, btnLogout;
			private HttpRequest httpRequest;
			
			/**
			 * Each onClick case sets this before leaving the screen, and onResume reads it to
			 * decide whether to reload everything. It starts true, so the first onResume after
			 * onActivityCreated also runs refreshAccountInfo.
			 */
			private boolean refreshOnResume = true;
			/**
			 * Registered in onResume and unregistered in onPause, so it only reacts while the
			 * fragment is resumed; clearLoginState broadcasts the same action.
			 */
			protected BroadcastReceiver newMessageReceiver = new BroadcastReceiver() {

				@Override
				public void onReceive(Context context, Intent intent) {
					String action = intent.getAction();
					if ("mirovio.newmessage".equals(action)) {
						onNewMessage();
					}
				}
			};
			/**
			 * Set in onCreateView to the host activity, before onActivityCreated, findViews and
			 * any request use it.
			 */
			private Context context;
	/**
	 * First item of the latest getLeaguer response; also saved through AccountUtils.saveLeaguer.
	 */
	private LeaguerItem leaguer;
	private RequestParams leaguerParams;
	private RequestParams infoParams;
	private RequestParams bossParams;

	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// One shared request object for the account call. requestBossInfo, requestInfo and
		// requestLogout create their own instead.
		httpRequest = new HttpRequest();
		// Stored here so that refreshAccountInfo and the request builders have a context once
		// onActivityCreated runs.
		this.context=getActivity();
		return inflater.inflate(R.layout.fragment_personal, container, false);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views must be bound first, because refreshAccountInfo writes into them and hides or
		// shows the login block and logout button.
		findViews();
		refreshAccountInfo();
	}
	
	/**
	 * 控件初始化
	 */
	private void findViews() {
		// getView() returns the layout inflated in onCreateView, which is already attached when
		// this runs from onActivityCreated.
		llytLogin = (LinearLayout) getView().findViewById(R.id.llyt_login);
		txtShcode = (TextView) getView().findViewById(R.id.txt_shcode);
		txtAccount = (TextView) getView().findViewById(R.id.txt_account);
	
		btnHelp = (Button) getView().findViewById(R.id.btn_help);
		btnLogout = (Button) getView().findViewById(R.id.btn_logout);

		rlytOrder = (RelativeLayout) getView().findViewById(R.id.rlyt_order);
		btnAllOrder = (Button) getView().findViewById(R.id.btn_all_order);
		txtOrder = (TextView) getView().findViewById(R.id.txt_order);
		rlytReceiving = (RelativeLayout) getView().findViewById(R.id.rlyt_receiving);
		btnReceivingAddr = (Button) getView().findViewById(R.id.btn_receiving_addr);
		txtAddr = (TextView) getView().findViewById(R.id.txt_addr);

		btnMyFav = (Button) getView().findViewById(R.id.btn_my_fav);

		txtUsername = (TextView) getView().findViewById(R.id.txt_username);

		// Bolds the nickname through its Paint, without changing the TextView's typeface.
		txtUsername.getPaint().setFakeBoldText(true);		// 粗体显示
		imgHead = (CircleImageView) getView().findViewById(R.id.imgv_head_login);
		imgHead.setOnClickListener(this);

		imgChat = (ImageView) getView().findViewById(R.id.img_chat);
		imgChat.setOnClickListener(this);

		txtPayNumber = (TextView) getView().findViewById(R.id.txt_pay_number);
		txtSendNumber = (TextView) getView().findViewById(R.id.txt_send_number);
		txtReceivingNumber = (TextView) getView().findViewById(R.id.txt_receiving_number);
		txtRefundNumber = (TextView) getView().findViewById(R.id.txt_refund_number);
		

		
		
		/**
		 * 收益金额
		 */
		txtCashMoney = (TextView) getView().findViewById(R.id.txt_cash_money);
		txtPlayMoney = (TextView) getView().findViewById(R.id.txt_play_money);
		txtRealMoney = (TextView) getView().findViewById(R.id.txt_real_money);
		
		
		btnPay = (Button) getView().findViewById(R.id.btn_pay);
		btnReceiving = (Button) getView().findViewById(R.id.btn_receiving);
		btnSend = (Button) getView().findViewById(R.id.btn_send);
		btnRefund = (Button) getView().findViewById(R.id.btn_refund);
		//设置点击事件
		txtCashMoney.setOnClickListener(this);
		txtPlayMoney.setOnClickListener(this);
		txtRealMoney.setOnClickListener(this);
		
		btnPay.setOnClickListener(this);
		btnReceiving.setOnClickListener(this);
		btnSend.setOnClickListener(this);
		btnRefund.setOnClickListener(this);

		btnMyFav.setOnClickListener(this);

		rlytOrder.setOnClickListener(this);
		btnAllOrder.setOnClickListener(this);
		txtOrder.setOnClickListener(this);
		rlytReceiving.setOnClickListener(this);
		btnReceivingAddr.setOnClickListener(this);
		txtAddr.setOnClickListener(this);

		btnHelp.setOnClickListener(this);
		btnLogout.setOnClickListener(this);

		btnMyMsg = (Button) getView().findViewById(R.id.btn_my_msg);
		btnMyMsg.setOnClickListener(this);
		imgUnreadSystemMsg = (ImageView) getView().findViewById(
				R.id.imgv_unread_system_msg);
	}

	private void refreshAccountInfo() {
		// Login state only toggles visibility; the cached fields below are shown and loadLeaguer
		// is started either way.
		if(!AccountUtils.isLogin(context)){
			llytLogin.setVisibility(View.GONE);
			btnLogout.setVisibility(View.GONE);

		}else{
			llytLogin.setVisibility(View.VISIBLE);
			btnLogout.setVisibility(View.VISIBLE);
		}
		if(AccountUtils.hasAccountInfo(context)){
			
		}
		txtAccount.setText(AccountUtils
				.getMobile(getActivity()));
		txtUsername.setText(AccountUtils
				.getNickname(getActivity()));
				// When no code number is stored, the label keeps whatever text it already had.
				if (!TextUtils.isEmpty(AccountUtils
				.getMagicalNum(this.getActivity()))) {
			txtShcode.setText("神码号:"
					+ AccountUtils.getMagicalNum(this
							.getActivity()));
		}
		// Shows the cached image URL at once, before the network result arrives; loadHeadImage
		// ignores an empty URL, so the current image stays.
		loadHeadImage(AccountUtils
				.getHeadImage(this.getActivity()));
		loadLeaguer();
		
	}
	
	private void showProceeds(){
		// Withdrawable commission goes to the cash view, estimated commission to the play view and
		// total commission to the real view; proceeds must already be non-null.
		txtCashMoney.setText(proceeds.getWithdrawCommission());
		txtPlayMoney.setText(proceeds.getEstimateCommission());
		txtRealMoney.setText(proceeds.getTotalCommission());
	}
	
	/**
	 * 新消息处理
	 */
	protected void onNewMessage() {
		// Run by newMessageReceiver whenever the "mirovio.newmessage" broadcast arrives.
		checkUnreadMessages();
	}

	private void checkUnreadMessages() {
		if (ChatMessageImpl.getInstance(getActivity())
				.hasUnread(AccountUtils.getUserId(getActivity()))) {
		}
	}
	
	/**
	 * 异步加载用户信息
	 */
	private void loadLeaguer() {

		((BaseActivity)getActivity()).showProgress();
			// A fresh params object per load.
			leaguerParams = new RequestParams();
			// Unlike getBossInfo, this request sets no module.
			leaguerParams.setMethod("getLeaguer");
			// The progress shown above is dismissed in requestInfo's callbacks, or in this
			// request's fail and timeout callbacks, since getInfo is then never sent.
			requestLeaguer();

}
	/**
	 * 异步加载老板信息
	 */
	private void loadBossInfo() {
		// Builds the request on a worker thread. It uses its own params field and its own
		// HttpRequest, so a later getLeaguer load does not touch the same objects.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Created inside the worker thread, so requestBossInfo reads params built on that
				// same thread.
				bossParams = new RequestParams();
				bossParams.setMethod("getBossInfo");
				bossParams.setModule("person");
				requestBossInfo();
			}
		}).start();
	}
	/**
	 * 请求用户信息
	 */
	private void requestLeaguer() {
		// Also assigns the requestJson field. requestBossInfo builds its own request.
		requestJson = RequestBuilder.buildAccountRequest(context, leaguerParams);
		// Reuses the single field HttpRequest created in onCreateView, so every refresh sends
		// through the same object.
		httpRequest.setRequestJson(requestJson);
		httpRequest.send(1, new JsonCallback() {
			
			@Override
			public void timeOut(Object object) {
				// The fragment may be detached when the answer comes back; getActivity() is then
				// null and the cast to BaseActivity is skipped.
				if (getActivity() != null) {
					((BaseActivity) getActivity()).dismissProgress();
				}
			}
			
			@Override
			public void fail(String failMsg) {
				if (getActivity() != null) {
					((BaseActivity) getActivity()).dismissProgress();
					// An empty failure message dismisses the progress without any toast.
					if (!TextUtils.isEmpty(failMsg)) {
						ToastUtil.showText(getActivity(), failMsg);
					}
				}
			}
			
			@Override
			public void callBackJson(String jsonObj) {
				// The two follow-up loads start before parsing, so earnings and counts are
				// requested even when this response fails to parse or has no items.
				try {
					//获取老板信息
					loadBossInfo();
					
					// 加载完用户信息后，再加载购买信息
					loadInfoAsync();
					Gson gson = new Gson();
					LeaguerGsonResult moGsonResult = gson.fromJson(jsonObj, LeaguerGsonResult.class);
					// Each level of the parsed page is checked for null, so a response missing
					// page, datas or items updates nothing.
					if (moGsonResult != null && moGsonResult.getPage() != null
							&& moGsonResult.getPage().getDatas() != null
							&& moGsonResult.getPage().getDatas().getItems() != null) {
						// 获取返回JSON中的表格数据
						List<LeaguerItem> leaguerItemList = moGsonResult.getPage().getDatas().getItems();
						if (leaguerItemList != null && leaguerItemList.size() > 0 ) {
							// Only the first item is used, and the nickname and mobile are stored
							// again separately so refreshAccountInfo can show them next time.
							leaguer = leaguerItemList.get(0);
							AccountUtils.saveLeaguer(context, leaguer, false);
							// 保存用户昵称
							AccountUtils.setNickname(context, leaguer.getName());

							// 保存用户手机号(用户登录名)
							AccountUtils.setMobile(context, leaguer.getMobile());

							// 显示神码号
					if (!TextUtils.isEmpty(leaguer.getMagicalNum())) {
						txtShcode.setText("神码号:"
								+ leaguer.getMagicalNum());
					}

					// 显示用户名(账号)
					txtAccount
							.setText(leaguer.getMobile());

					// 显示昵称
					if (!TextUtils.isEmpty(leaguer.getName())) {
						// An empty name clears the label rather than leaving the cached nickname
						// shown.
						txtUsername.setText(leaguer.getName());
					} else {
						txtUsername.setText("");
					}
					// 保存头像
					AccountUtils.setHeadImage(context, leaguer.getImage());
					// 加载头像
					if (!TextUtils.isEmpty(leaguer.getImage())) {
						loadHeadImage(leaguer
								.getImage());
					} else {
						
						// With no image URL the head falls back to the bundled default drawable.
						imgHead.setImageResource(R.drawable.ic_mirovio_head);					}

					// 保存神码号
					AccountUtils.setMagicalNum(getActivity(), leaguer
									.getMagicalNum());
						}
					}
				} catch (Exception e) {
					// Any parse or view error is only printed; the follow-up loads started above
					// still run and requestInfo still dismisses the progress.
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	 * 请求老板收益信息
	 */
	private void requestBossInfo() {
		// Uses bossParams, set on the worker thread just before this call.
		JSONObject requestJson = RequestBuilder.buildAccountRequest(context, bossParams);
		HttpRequest request = new HttpRequest();
		request.setRequestJson(requestJson);
		request.send(1, new JsonCallback() {
			
			@Override
			public void timeOut(Object object) {
				
			}
			
			@Override
			public void fail(String failMsg) {
				
			}
			
			@Override
			public void callBackJson(String jsonObj) {
				try {
					Gson gson = new Gson();
					PersonGsonResult moGsonResult = gson.fromJson(jsonObj, PersonGsonResult.class);
					if (moGsonResult != null && moGsonResult.getPage() != null
							&& moGsonResult.getPage().getBossInfo() != null
							&& moGsonResult.getPage().getBossInfo().getProceeds() != null ) {
						// 获取返回JSON中的表格数据
						proceeds = moGsonResult.getPage().getBossInfo().getProceeds();
						 showProceeds();
						
							// 保存状态
							AccountUtils.setState(getActivity(), proceeds.getState());

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
	}
	/**
	 *点击事件
	 */
	@Override
	public void onClick(View v) {
		
		// Each case sets refreshOnResume, then opens a page built as ApiConstants.getBaseUrl()
		// plus a fixed path, or starts another screen. Several ids share a target: btn_all_order,
		// rlyt_order and txt_order all open order/getAll, and btn_receiving_addr, rlyt_receiving
		// and txt_addr all open address/list.
		switch (v.getId()) {
		
		case R.id.btn_help: // 帮助
			refreshOnResume=false;
			NavigationUtils.openWebPage(
					context,
					ApiConstants.getBaseUrl()
							+ "/mirovio/rest/counter/onLineDesc");
			break;
			
		case R.id.btn_all_order: // 全部订单
			refreshOnResume=true;
			NavigationUtils.openWebPage(context, ApiConstants.getBaseUrl()
					+ "/mirovio/rest/order/getAll");
			break;
			
		case R.id.btn_my_wallet:	// 钱包
			refreshOnResume=false;
			NavigationUtils.openWebPage(context, ApiConstants.getBaseUrl()
					+ "/mirovio/rest/payCard/list");
			break;
			
		case R.id.btn_my_msg: // 系统信息
			refreshOnResume=true;
			NavigationUtils.openWebPage(
					context,
					ApiConstants.getBaseUrl()
							+ "/mirovio/rest/home/message");
			break;
			
		case R.id.btn_my_chat: // 在线客服
			refreshOnResume=false;
			// Same chat entry as the img_chat case below.
			ChatLauncher.startChat(getActivity(), R.id.btn_message);
			break;
			
			
		case R.id.btn_my_fav: // 我的收藏
			refreshOnResume=true;
			NavigationUtils.gotoFavorites(this.context);
			break;
			
		case R.id.btn_my_record: // 浏览记录
			refreshOnResume=false;
			NavigationUtils.gotoBrowseRecord(this.context);
			break;

		case R.id.btn_receiving_addr: // 收货地址
			refreshOnResume=false;
			NavigationUtils.openWebPage(
					context,
					ApiConstants.getBaseUrl()
					+ "/mirovio/rest/address/list");
			break;
			
				case R.id.btn_service: // 客服电话
					refreshOnResume=false;
			AlertUtil.showCallDialog(this.getActivity(),
					getString(R.string.txt_suggestion_hint_phone));
			break;
			
			case R.id.btn_setting: // 设置
				refreshOnResume=true;
				NavigationUtils.gotoSetting(this.getActivity());
				break; 
				
			case R.id.btn_app_recommend: // App推荐
				refreshOnResume=false;
				NavigationUtils.openWebPage(context,
						ApiConstants.getBaseUrl()
						+ "/mirovio/rest/home/recommend");
				break; 
				
			case R.id.btn_pay: // 待付款
				refreshOnResume=true;
				NavigationUtils.openWebPage(context, ApiConstants.getBaseUrl()
						+ "/mirovio/rest/order/getNoPay");
				break;
				
			case R.id.btn_send: // 待发货
				refreshOnResume=true;
				NavigationUtils.openWebPage(context, ApiConstants.getBaseUrl()
						+ "/mirovio/rest/order/getNoSend");
				break;
				
			case R.id.btn_receiving: // 待收货
				refreshOnResume=true;
				NavigationUtils.openWebPage(
						context,
						ApiConstants.getBaseUrl()
								+ "/mirovio/rest/order/getNoOver");
				break;
				
			case R.id.btn_refund: // 退款退货
				refreshOnResume=true;
				NavigationUtils.openWebPage(
						context,
						ApiConstants.getBaseUrl()
								+ "/mirovio/rest/order/getRefunding");
				break;
				
			case R.id.rlyt_order: // 全部订单
				refreshOnResume=true;
				NavigationUtils.openWebPage(context, ApiConstants.getBaseUrl()
						+ "/mirovio/rest/order/getAll");
				break;
				
			case R.id.txt_order: // 全部订单
				refreshOnResume=true;
				NavigationUtils.openWebPage(context, ApiConstants.getBaseUrl()
						+ "/mirovio/rest/order/getAll");
				break;
				
			case R.id.rlyt_receiving: //收货地址
				refreshOnResume=false;
				NavigationUtils.openWebPage(
						context,
						ApiConstants.getBaseUrl()
						+ "/mirovio/rest/address/list");
				break ;
				
			case R.id.txt_addr: //收货地址
				refreshOnResume=false;
				NavigationUtils.openWebPage(
						context,
						ApiConstants.getBaseUrl()
								+ "/mirovio/rest/address/list");
				
				break ;
				
			case R.id.btn_logout: //退出登录
				refreshOnResume=false;
				// Leaves refreshOnResume false, so cancelling the dialog brings no reload.
				showLogoutDialog(getActivity());
				break;
				
			case R.id.imgv_head_login: //个人信息
				refreshOnResume=true;
				
				NavigationUtils.openWebPage(
						context,
						ApiConstants.getBaseUrl()
								+ "/mirovio/rest/leaguer/leaguerdata");
				break;
				
			case R.id.img_chat: // 在线客服
				refreshOnResume=false;
				ChatLauncher.startChat(getActivity(), R.id.btn_message);
				break; 
				
			case R.id.txt_cash_money: 
				refreshOnResume=true;
				// UrlBuilder supplies the path for each earnings figure; the play view passes "1"
				// and the real view passes "0" to the same builder.
				NavigationUtils.openWebPage(context, ApiConstants.getBaseUrl() + UrlBuilder.getCashCommissionUrl(getActivity()));
				break; 	
			case R.id.txt_play_money: 
				refreshOnResume=true;
				NavigationUtils.openWebPage(context, ApiConstants.getBaseUrl()+UrlBuilder.getCommissionUrl(getActivity(), "1"));
				break; 	
			case R.id.txt_real_money: 
				refreshOnResume=true;
				NavigationUtils.openWebPage(context, ApiConstants.getBaseUrl() + UrlBuilder.getCommissionUrl(getActivity(), "0"));
				break; 	
		default:
			break;
		}
		
	}
	/**
	 *  异步加载购物车
	 */
	private void loadInfoAsync() {
		// Runs on a new thread, like loadBossInfo; infoParams is rebuilt there on every call.
		new Thread(new Runnable() {

			@Override
			public void run() {
				infoParams = new RequestParams();
				infoParams.setMethod("getInfo");
				requestInfo();
			}
		}).start();
	}
	
	
	
	private void requestInfo() {
		JSONObject requestJson = RequestBuilder.buildInfoRequest(context, infoParams);
		// A separate HttpRequest so this request does not share state with the other requests
		// started at the same time.
		HttpRequest request = new HttpRequest();
		request.setRequestJson(requestJson);
		request.send(1, new JsonCallback() {

			@Override
			public void callBackJson(String jsonObj) {
				// The progress shown by loadLeaguer is dismissed before parsing, so a parse error
				// cannot leave it on screen.
				if (getActivity() != null) {
					((BaseActivity) getActivity()).dismissProgress();
					}
				// 解析Json对象
				try {
					Gson gson = new Gson();
					InfoGsonResult moGsonResult = gson.fromJson(jsonObj, InfoGsonResult.class);
					if (moGsonResult != null && moGsonResult.getPage() != null
							&& moGsonResult.getPage().getDatas() != null
							&& moGsonResult.getPage().getDatas().getItems() != null) {
						// 获取返回JSON中的表格数据
						List<InfoItem> infoItemList = moGsonResult.getPage().getDatas().getItems();
						if (infoItemList != null && infoItemList.size() > 0) {
							InfoItem info = infoItemList.get(0);
							// 显示购买信息
							if (info != null) {
							    // Badges update before the cart check, so an empty cart number
							    // still refreshes the counts.
							    showCounts(info);
								// A missing or empty cart number returns without saving; a
								// non-numeric one makes Integer.valueOf throw, which the catch
								// below prints, and nothing is saved.
								if (info.getShopCarNum() == null || "".equals(info.getShopCarNum())) {
									return ;
								}
								// 保存购物车数量
								AccountUtils.setShopCarNum(context, Integer
												.valueOf(info.getShopCarNum()).intValue());
							}
						
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void fail(String failMsg) {
				if (getActivity() != null) {
					((BaseActivity) getActivity()).dismissProgress();
				}
			};
			
			@Override
			public void timeOut(Object object) {
				if (getActivity() != null) {
					((BaseActivity) getActivity()).dismissProgress();
				}
			}
		});
	}
	
	/**
	 * For each badge, a non-empty count above zero shows the badge, a count over 99 shows "N", and
	 * an empty or zero count clears and hides it. For example, "5" shows 5, "120" shows N and "0"
	 * hides the badge. A non-numeric count throws from Integer.valueOf out of this method, so the
	 * later badges keep their old state.
	 */
	private void showCounts(InfoItem info) {
		// 未读信息数量
		if (info.getMessageCount() > 0) {
			imgUnreadSystemMsg.setVisibility(View.VISIBLE);
		} else {
			imgUnreadSystemMsg.setVisibility(View.GONE);
		}
		// The message count is saved even when it is zero, so the stored value matches the badge.
		AccountUtils.setMessageCount(
				getActivity(), info.getMessageCount());

		// 待付款订单数量
		if (!TextUtils.isEmpty(info.getPayCount())
				&& Integer.valueOf(info.getPayCount()).intValue() > 0) {
			txtPayNumber.setVisibility(View.VISIBLE);
			if (Integer.valueOf(info.getPayCount()).intValue() > 99) {
				txtPayNumber.setText("N");
			} else {
				txtPayNumber.setText(info.getPayCount());
			}
		} else {
			txtPayNumber.setText("");
			txtPayNumber.setVisibility(View.GONE);
		}

		// 待发货订单数量
		if (!TextUtils.isEmpty(info.getSendCount())
				&& Integer.valueOf(info.getSendCount()).intValue() > 0) {
			txtSendNumber.setVisibility(View.VISIBLE);
			if (Integer.valueOf(info.getSendCount()).intValue() > 99) {
				txtSendNumber.setText("N");
			} else {
				txtSendNumber.setText(info.getSendCount());
			}
		} else {
			txtSendNumber.setText("");
			txtSendNumber.setVisibility(View.GONE);
		}

		// 售后退款数量
		if (!TextUtils.isEmpty(info.getRefundCount())
				&& Integer.valueOf(info.getRefundCount()).intValue() > 0) {
			txtRefundNumber.setVisibility(View.VISIBLE);
			if (Integer.valueOf(info
					.getRefundCount()).intValue() > 99) {
				txtRefundNumber.setText("N");
			} else {
				txtRefundNumber.setText(info.getRefundCount());
			}
		} else {
			txtRefundNumber.setText("");
			txtRefundNumber.setVisibility(View.GONE);
		}

		// 待收货订单数量
		if (!TextUtils.isEmpty(info.getOverCount())
				&& Integer.valueOf(info.getOverCount()).intValue() > 0) {
			txtReceivingNumber.setVisibility(View.VISIBLE);
			if (Integer.valueOf(info.getOverCount())
					.intValue() > 99) {
				txtReceivingNumber.setText("N");
			} else {
				txtReceivingNumber.setText(info.getOverCount());
			}
		} else {
			txtReceivingNumber.setText("");
			txtReceivingNumber.setVisibility(View.GONE);
		}

	
	}
	
	
	/**
	 * 加载头像
	 * 
	 * @param url - 图片地址
	 */
	private void loadHeadImage(String url) {
		// An empty URL does nothing; otherwise the default head drawable is passed twice to
		// ImageOptions.create as the fallback images.
		if (!TextUtils.isEmpty(url)) {
			imgHead.LoadImage(
					url,
					ImageOptions.create(0,
							R.drawable.ic_mirovio_head,
							R.drawable.ic_mirovio_head));

		}
	}

	
	
	@Override
	public void onResume() {
		super.onResume();

		// Whether to reload was decided by the last onClick case before the user left this screen.
		if (refreshOnResume) {
			refreshAccountInfo();
		}

		checkUnreadMessages();

		// 收到新信息时，刷新数据
		IntentFilter filter = new IntentFilter();
		filter.addAction("mirovio.newmessage");
		getActivity()
				.registerReceiver(newMessageReceiver, filter);
	}
	
	@Override
	public void onPause() {

		// Paired with the registration in onResume; unregistering a receiver that is not
		// registered throws IllegalArgumentException.
		getActivity().unregisterReceiver(
				newMessageReceiver);
		super.onPause();
	}
	/**
	 * 退出登录
	 * 
	 * @param activity
	 *            - 调用退出登录的Activity
	 */
	private void showLogoutDialog(Activity activity) {
		// Cancel only closes the dialog. Ensure closes it, then calls requestLogout, and any
		// exception thrown while sending is swallowed.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(R.string.alert_title)
				.setMessage(R.string.login_exit)
				.setNegativeButton(R.string.Cancel,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						})
				.setPositiveButton(R.string.Ensure,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								try {
									requestLogout();
								} catch (Exception e) {
								}
							}
						});
		builder.create().show();
	}
	
	/**
	 *  推出登录请求
	 */
	private void requestLogout() {

		// A local HttpRequest that shadows the field, sent through sendDefault instead of send.
		HttpRequest httpRequest = new HttpRequest();
		RequestParams params = new RequestParams();
		params.setMethod("delSession");
		JSONObject requestJson = RequestBuilder.buildSessionRequest(getActivity(), params);
		httpRequest.setRequestJson(requestJson);
		httpRequest.sendDefault(new JsonCallback() {

			@Override
			public void timeOut(Object object) {
				
					// A timeout always shows the generic failure text, since no server message is
					// available.
					ToastUtil.show(
								getActivity(),
								R.string.user_exit_failed);
				
			}

			@Override
			public void fail(String failMsg) {
				// Shows the server's message when there is one, otherwise the generic failure
				// string.
				if (!TextUtils.isEmpty(failMsg)) {
					ToastUtil
							.showText(getActivity(), failMsg);
				} else {
					ToastUtil.show(
							getActivity(),
							R.string.user_exit_failed);
				}
			}

			@Override
			public void callBackJson(String jsonObj) {
				// Any successful callback counts as logged out; the response body is not
				// inspected.
				ToastUtil.show(getActivity(), R.string.user_exit_success);
				clearLoginState();
			}
		});
	}
	
	
	/**
	 * 清除已保存的用户信息
	 */
	private void clearLoginState() {
		// 清除状态
		AccountUtils.setState(getActivity(), "0");

		// 清除用户名
		AccountUtils.setUserName(getActivity(), "");

		// 清除神码号
		AccountUtils.setMagicalNum(getActivity(), "");

		// 清除手机号
		AccountUtils.setMobile(getActivity(), "");

		// The individual setters run first, then clearAccountData clears the rest of the stored
		// account data.
		AccountUtils.clearAccountData(getActivity());

		// 清除聊天数据
		ChatSessionManager.clearChatData();
		
		// 发广播，将聊天界面刷新
		Intent intent = new Intent("mirovio.newmessage");
		// Tells any registered "mirovio.newmessage" receivers, including chat screens, that the
		// chat data was cleared.
		getActivity().sendBroadcast(intent);

		// 关闭当前界面
		getActivity().setResult(Activity.RESULT_OK);
		// Finishes the host activity with RESULT_OK after all local account and chat data is gone,
		// so a caller that started it for a result can react to the logout.
		getActivity().finish();
	}

	
	
}
