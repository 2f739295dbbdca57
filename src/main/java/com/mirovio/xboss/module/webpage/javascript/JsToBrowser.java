/*
 * Turns command strings sent by web pages into native actions for the hosting Activity. A page
 * calls the bridge with pipe-separated fields: the first field picks the action and the rest are
 * positional arguments. Some actions run right away, such as opening screens through the routers,
 * saving preferences, or finishing the Activity. UI work is instead posted to the supplied Handler
 * as a message id plus a JsCallBackParam, Share or string payload. Only a few commands return a
 * value directly; every other path returns an empty string, including any exception, which is only
 * logged.
 */
package com.mirovio.xboss.module.webpage.javascript;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.djb.library.log.KLog;
import com.google.gson.Gson;
import com.mirovio.xboss.R;
import com.mirovio.xboss.chat.entity.gson.OrderItem;
import com.mirovio.xboss.chat.message.ChatNavigator;
import com.mirovio.xboss.chat.message.RosterManager;
import com.mirovio.xboss.constants.SGApplication;
import com.mirovio.xboss.entity.Item;
import com.mirovio.xboss.entity.Share;
import com.mirovio.xboss.entity.UserInfo;
import com.mirovio.xboss.http.NetworkState;
import com.mirovio.xboss.module.share.other.ShareUtil;
import com.mirovio.xboss.router.ProductRouter;
import com.mirovio.xboss.utils.LogUtils;
import com.mirovio.xboss.utils.ModuleRouter;
import com.mirovio.xboss.utils.PageRouter;
import com.mirovio.xboss.utils.PreferenceUtil;
import com.mirovio.xboss.utils.SystemHelper;
import com.mirovio.xboss.utils.ToastUtils2;
import com.mirovio.xboss.utils.filecache.FileCache;
import com.mirovio.xboss.utils.contact.Contact;
import com.mirovio.xboss.utils.contact.ContactSaver;
import com.mirovio.xboss.utils.contact.ContactXmlHandler;
import com.mirovio.xboss.utils.invite.ContactInviter;
import com.soundcloud.android.crop.Crop;

import java.io.StringReader;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

public class JsToBrowser {
	/**
	 * Kept as an Activity, not a plain Context, because several commands call setResult and finish
	 * on it.
	 */
	private Activity context;
	/**
	 * Receives every message this bridge posts, so the owner's handleMessage must cover each R.id
	 * used here.
	 */
	private Handler handler;

	public JsToBrowser(Activity activity, Handler handler) {
		this.context = activity;
		this.handler = handler;
	}

	/**
	 * Called from page script through the WebView JavaScript interface, which runs off the UI
	 * thread. That is why dialogs, buttons and callbacks go through the handler instead of
	 * touching views here.
	 */
	@JavascriptInterface
	public String invoke(String key) {
		Log.d("******JsToBrowser******", key);
		String result = "";
		try {
			// String.split drops trailing empty fields, so "3|a|" gives only two elements. Reading
			// keyStr[2] then throws, the outer catch logs it, and the method returns "".
			String keyStr[] = key.split("\\|");
			String type = keyStr[0];
			// One param object per call; its type starts as the command code and the branches fill
			// name, text and dataType as each message id expects.
			JsCallBackParam param = new JsCallBackParam();
			param.setType(type);
			// Batch form "1000|4-k#3-a-b" splits on '#' into "4-k" and "3-a-b". Each '-' becomes
			// '|', giving invoke("4|k") and invoke("3|a|b"). The values returned by these nested
			// calls are discarded, so a batch itself returns "".
			if ("1000".equals(type)) {// 批量操作
				int count = 0;
				String batch = keyStr[1];
				String batchs[] = batch.split("\\#");
				while (count < batchs.length) {
					invoke(batchs[count].replaceAll("\\-", "|"));
					count++;
				}
			} else if ("1".equals(type)) {// 返回设备号给html页面
				// Returned synchronously, so the page gets the device identity as the call's
				// return value.
				result = ((SGApplication) context.getApplication()).getDeviceIdentity();
			} else if ("2".equals(type)) {// 弹出数字键盘
				String dataType = keyStr[1];
				String keyValue = keyStr[2];
				param.setDataType(dataType);
				param.setText(keyValue);
				handler.obtainMessage(R.id.js_show_number_dialog, param).sendToTarget();
			} else if ("3".equals(type)) {// JS传递数据到本地,并存储到本地
				String object = keyStr[1];
				String value = keyStr[2];
				param.setText(value);
				// Returns "0" when the cache saved the value and "1" otherwise, so the page checks
				// the return string.
				if (new FileCache("js").saveObject(object, value)) {
					result = 0 + "";
				} else {
					result = 1 + "";
				}
			} else if ("4".equals(type)) {// JS获取本地字符串,并回调页面的函数
				String object = keyStr[1];
				// If the cached object is not a String, the cast throws and the outer catch
				// returns "". The value goes back to the page only through the handler callback,
				// with dataType holding the lookup key.
				String value = (String) new FileCache("js").loadObject(object);
				param.setText(value);
				param.setDataType(object);
				handler.obtainMessage(R.id.js_callback_function, param).sendToTarget();
			} else if ("5".equals(type)) {// 呼叫本地系列,不处理
			} else if ("6".equals(type)) {// 打开下一个页面
				String code = keyStr[1];
				if (code.equals("5")) {// 商品展现页面
					String productId = keyStr[2];
					Item item = new Item();
					item.setId(productId);
					item.setType(code);
					PageRouter.openProductDetail(context, item, false);
				} else if (code.equals("6")) {// 商品编辑页面
					String productId = keyStr[2];
					Item item = new Item();
					item.setId(productId);
					item.setClientOp("3");
					PageRouter.openProductEdit(context, item, false);
				} else if (code.equals("7")) {// 发布商品页面
					PageRouter.openMainTab(context, 0);
				} else if (code.equals("8")) {// 我的鑫币
					PageRouter.openMyCoins(context);
				} else if (code.equals("9")) {// 设置绑定银行卡
					PageRouter.openBindBankCard(context);
				} else if (code.equals("10")) {// 不处理
				} else if (code.equals("13")) {// 充值
					PageRouter.openRecharge(context);
				} else if (code.equals("14") || code.equals("15")) {// 提现,不处理
				} else if (code.equals("16")) {// 滑动到店铺的商品列表
					PageRouter.openShopProductList(context);
				} else if (code.equals("17")) {// 鑫潮品头条
					// With no third field this code opens the shop home. With one, "1", "3", "4"
					// and "5" pick specific screens, and any other value falls to the trend
					// products page.
					if (keyStr.length > 2) {
						String type_ = keyStr[2];
						if (type_.equals("1")) {
							PageRouter.openHeadlines(context);
						} else if (type_.equals("3")) {// 我的优惠券
							PageRouter.openMyCoupons(context);
						} else if (type_.equals("4")) {// 我的代金券
							PageRouter.openMyCoupons(context);
						} else if (type_.equals("5")) {// 鑫公告
							PageRouter.openAnnouncements(context);
						} else {// 鑫潮品
							PageRouter.openTrendProducts(context);
						}
					} else {
						PageRouter.openShopHome(context);// 跳转到店铺首页
					}
				} else if (code.equals("18")) {// 跳转到逛逛
					// A third field is required here; "6|18" alone throws and is swallowed by the
					// outer catch.
					if (keyStr[2].equals("1")) {
						PageRouter.openMainTab(context, 0);// 调到逛逛
						// The result is set before finish so the calling Activity sees RESULT_OK
						// when this screen closes.
						context.setResult(Activity.RESULT_OK);
						context.finish();
					} else {
						KLog.e("------调到我的团队--");
						ModuleRouter.openMyTeam(context);
					}
				} else if (code.equals("19")) {// 快递100查询跳转
					ModuleRouter.openExpressQuery(context);
				} else if (code.equals("20")) {// 店铺首页摇一摇跳转
					handler.obtainMessage(R.id.js_show_shophome_circle).sendToTarget();
				} else if (code.equals("21")) {// 跳转到社区力
					Item item = new Item();
					if (keyStr.length > 2) {
						String url = keyStr[2];
						item.setUrl(url);
					}
					PageRouter.openCommunity(context, item);
				}
			} else if ("7".equals(type)) {// 关掉页刷新上一页
				// The flag becomes true only when the second field is exactly "1"; it is passed to
				// finishPage together with the fixed value 1.
				boolean _type = false;
				if (keyStr.length > 1) {
					String param_type = keyStr[1];
					if (param_type.equals("1")) {
						_type = true;
					}
				}
				SystemHelper.finishPage(context, 1, _type);
			} else if ("8".equals(type)) {// 调用摄像
				boolean _type = false;
				if (keyStr.length > 1) {
					String param_type = keyStr[1];
					if (param_type.equals("1")) {
						_type = true;
					}
				}
				// "8|1" picks an image through Crop; "8" or any other second field opens the
				// camera.
				if (_type) {
					Crop.pickImage(context);
				} else {
					SystemHelper.takePhoto(context);
				}
			} else if ("9".equals(type)) {// 弹出上传对话框
				// Nothing is posted without a network; the upload type defaults to "1" when the
				// page sends no second field.
				if (NetworkState.isNetworkAvailable(context, true)) {
					String shardType = "1";
					if (keyStr.length > 1) {
						shardType = keyStr[1];
					}
					handler.obtainMessage(R.id.js_show_upload_dialog, shardType).sendToTarget();
				}
			} else if ("10".equals(type)) {// 显示右上角按钮,并触发JS的某个调用某个function事件
				String name = keyStr[1];
				String text = keyStr[2];
				param.setName(name);
				param.setText(text);
				handler.obtainMessage(R.id.js_show_right_button_callBackFunction, param).sendToTarget();
			} else if ("11".equals(type)) {// 显示右上角按钮,并触发JS的一个url链接
				String name = keyStr[1];
				String text = keyStr[2];
				param.setName(name);
				param.setText(text);
				handler.obtainMessage(R.id.js_show_right_button_url, param).sendToTarget();
			} else if ("13".equals(type)) {// 调用银联支付
				String orderInfo = keyStr[1];
				System.out.println(orderInfo);
				handler.obtainMessage(R.id.js_invoke_unionpay, orderInfo).sendToTarget();
			} else if ("14".equals(type)) {// 调用支付宝支付
				String orderInfo = keyStr[1];
				handler.obtainMessage(R.id.js_invoke_alipay, orderInfo).sendToTarget();
			} else if ("15".equals(type)) {// 调用微信支付
				String wxMessageObj = keyStr[1];
				SystemHelper.sendWxMessage(context, wxMessageObj);
			} else if ("16".equals(type)) {// 添加本地联系人
				String peopleXml = keyStr[1];
				// An inner try, so any XML parse or save failure shows the add-contact failure
				// toast instead of failing silently in the outer catch.
				try {
					StringReader sr = new StringReader(peopleXml);
					InputSource is = new InputSource(sr);
					ContactXmlHandler userer = new ContactXmlHandler();
					SAXParserFactory factory = SAXParserFactory.newInstance();
					// Both external entity features are switched off before the parser is built,
					// so entity references in the page's XML are not resolved from outside
					// sources.
					factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
					factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					SAXParser parser = factory.newSAXParser();
					parser.parse(is, userer);
					Contact contact = userer.getContact();
					// A group named after the contact is created first, only for a non-empty name;
					// the contact itself is saved either way.
					if (contact.getName() != null && !"".equals(contact.getName())) {// 先添加到联系人组
						String contacName = contact.getName();
						ContactSaver.addGroup(context, contacName);
					}
					ContactSaver.saveContact(context, contact);
					Toast.makeText(context, R.string.system_addContact_to_success, Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(context, R.string.system_addContact_to_exception, Toast.LENGTH_SHORT).show();
				}

			} else if ("17".equals(type)) {// 联系人邀请
				String from = keyStr[1];
				String contactsInfo = keyStr[2];
				param.setType(from);
				param.setText(contactsInfo);
				// The invitation is sent only when the network check passes; this check receives
				// the same arguments as the one for command 9.
				if (NetworkState.isNetworkAvailable(context, true)) {
					ContactInviter.invite(context, contactsInfo, from);
				}
			} else if ("18".equals(type)) {// 更新购物车商品数量
				// The count must be an integer string; "18|abc" raises NumberFormatException,
				// which the outer catch swallows, and nothing is posted.
				int result_ = Integer.parseInt(keyStr[1]);
				handler.obtainMessage(R.id.js_update_shopcar_number, result_).sendToTarget();
			} else if ("19".equals(type)) {// 使用系统浏览器打开
				String url = keyStr[1];
				PageRouter.openInSystemBrowser(context, url);
			} else if ("20".equals(type)) {// 返回上一页
				context.finish();
			} else if ("21".equals(type)) {// 清空历史记录
				handler.obtainMessage(R.id.js_webview_clear_history).sendToTarget();
			} else if ("22".equals(type)) {// 店铺主页是否需要显示底部菜单
				// The whole split array is posted, so the handler reads its own positions from it.
				handler.obtainMessage(R.id.js_show_shophome_bottombar, keyStr).sendToTarget();
			} else if ("31".equals(type)) {// 修改密码成功-通知Html
				// The page's message is shown when present; otherwise a fixed default text is
				// used.
				if (keyStr.length > 1) {
					String msg = keyStr[1];
					ToastUtils2.showToast(context, msg);
				} else {
					ToastUtils2.showToast(context, "修改密码成功");
				}
			} else if ("33".equals(type)) {// 跳转Activity
				String menuCode = keyStr[1];
				PageRouter.openMenu(context, menuCode);
			} else if ("34".equals(type)) {// 关掉webactivity
				context.setResult(Activity.RESULT_OK);
				context.finish();
			} else if ("35".equals(type)) {// 显示右上角按钮,调用本地某个action
				String name = keyStr[1];
				String text = keyStr[2];
				param.setName(name);
				param.setText(text);
				handler.obtainMessage(R.id.js_show_right_button_action, param).sendToTarget();
			} else if ("36".equals(type)) {// 写剪切板
				String name = keyStr[1];
				String text = keyStr[2];
				SystemHelper.copyToClipboard(context, name, text);
			} else if ("37".equals(type)) {// 读剪切板,不处理
			} else if ("38".equals(type)) {// 当前uiwebview放大缩小级别
				String rate = keyStr[1];
				SystemHelper.setZoomRate(context, rate);
			} else if ("39".equals(type)) {// 保存登录账号
				UserInfo userInfo = new UserInfo();
				userInfo.setId(keyStr[1]);// id值
				userInfo.setName(keyStr[2]);// 真实名字
				userInfo.setPassword(keyStr[3]);// 密码
				// Positions 4 and 5 are skipped, so the command needs at least eight fields; with
				// fewer, reading keyStr[6] throws before anything is saved.
				userInfo.setTag(keyStr[6]);// 删除数据标识
				userInfo.setMagicalNum(keyStr[7]);// entid
				PreferenceUtil.saveUserInfo(context, userInfo);
			} else if ("40".equals(type)) {// 读取用户信息对象
				// The stored user info is both returned and sent to the page callback; param.name
				// is never set here.
				result = PreferenceUtil.getUserInfoString(context);
				param.setText(result);
				handler.obtainMessage(R.id.js_callback_function, param).sendToTarget();// name没有传值
			} else if ("41".equals(type)) {// 打开日（年，月）的第一级页面
				handler.obtainMessage(R.id.js_show_pickerdate_dialog, param).sendToTarget();
			} else if ("42".equals(type)) {// 播放语音消息,不处理
			} else if ("43".equals(type)) {// 调用支付
				String orderInfo = keyStr[1];// 订单信息
				String type_ = keyStr[2];// 交易类型标识
				String yeepayCallback = keyStr[3];// 支付的callback
				param.setText(orderInfo);
				param.setName(yeepayCallback);
				param.setDataType(type_);
				// The payment message carries the order info as text, the trade type as dataType
				// and the page's callback name as name.
				handler.obtainMessage(R.id.js_invoke_umpay, param).sendToTarget();
			} else if ("44".equals(type)) {// 联系人批量添加至优惠券指定人群
				String param_ = keyStr[1];
				// The second field is a comma-separated list, e.g. "44|a,b" passes ["a","b"] to
				// the coupon screen.
				String peopleInfo[] = param_.split(",");
				PageRouter.addContactsToCoupon(context, peopleInfo);
			} else if ("45".equals(type)) {// 得到位置信息
				result = SystemHelper.getLocation(context);
				param.setText(result);
				handler.obtainMessage(R.id.js_callback_function, param).sendToTarget();
			} else if ("46".equals(type)) {// 关闭本页面咨询招牌通知的浮动框,不处理
			} else if ("47".equals(type)) {// 弹出输入支付密码框
				handler.obtainMessage(R.id.js_show_password_dialog, param).sendToTarget();
			} else if ("48".equals(type)) {// 店铺管理的功能
				String functionCode = keyStr[1];
				String functionTitle = keyStr[2];// 标题
				PageRouter.openShopFunction(context, functionCode, functionTitle);
			} else if ("49".equals(type)) {// 关掉webviewactivity并返回首页标签
				context.setResult(Activity.RESULT_OK);
				context.finish();
			} else if ("51".equals(type)) {// 展示手势密码验证窗口
				String number = keyStr[1];
				param.setText(number);
				handler.obtainMessage(R.id.js_show_code_dialog, param).sendToTarget();
			} else if ("52".equals(type)) {// 聊天和动态消息
				String areaType = keyStr[1];
				PageRouter.openMessages(context, areaType);
			} else if ("53".equals(type)) {// 添加优惠券后返回
				PageRouter.openMainTab(context, 0);
				context.setResult(Activity.RESULT_OK);
				context.finish();
			} else if ("54".equals(type)) {// 返回本地保存的图片信息
				result = PreferenceUtil.getSavedImage(context);
				param.setText(result);
				handler.obtainMessage(R.id.js_callback_function, param).sendToTarget();
			} else if ("55".equals(type)) {// 调用分享
				// Needs six fields: the tag stored with setTemp, share type, title, text and url.
				// Command 58 builds the same Share but posts a different message id.
				String temp = keyStr[1];// 用于记录需要分享的类型
				String shareType = keyStr[2];// 分享的类型
				String title = keyStr[3];
				String text = keyStr[4];
				String url = keyStr[5];// 访问的路径
				Share share = ShareUtil.getCommShare(context, shareType, title, text, url);
				share.setTemp(temp);
				handler.obtainMessage(R.id.js_show_right_button_share, share).sendToTarget();
			} else if ("56".equals(type)) {// 发现页面修改鑫boss信息
				handler.obtainMessage(R.id.js_show_xboss_info).sendToTarget();
			} else if ("57".equals(type)) {// 发现页面修改认证商品信息
				handler.obtainMessage(R.id.js_show_xboss_product).sendToTarget();
			} else if ("58".equals(type)) {// 调用分享
				String temp = keyStr[1];// 用于记录需要分享的类型
				String shareType = keyStr[2];// 分享的类型
				String title = keyStr[3];
				String text = keyStr[4];
				String url = keyStr[5];// 访问的路径
				Share share = ShareUtil.getCommShare(context, shareType, title, text, url);
				share.setTemp(temp);
				handler.obtainMessage(R.id.js_show_xboss_share, share).sendToTarget();
			} else if ("59".equals(type)) {// 头像上传成功后是否重新获取头像:1更新,0不更新
				String newStringr = keyStr[1];
				// Any value other than "1" stores "0", so a missing or unexpected flag turns
				// refreshing off.
				if (newStringr.equals("1")) {
					PreferenceUtil.setAvatarRefresh(context, "1");
				} else {
					PreferenceUtil.setAvatarRefresh(context, "0");
				}
			} else if ("60".equals(type)) {// 保存图片个人信息
				// Fewer than three fields ends the call at once with "", without saving.
				if (keyStr.length < 3) {
					return "";
				}
				String value = keyStr[1];
				String eXboss = keyStr[2];
				PreferenceUtil.saveImageInfo(context, value, eXboss);
			} else if ("121".equals(type)) {// 处理x站内url跳转
				// After routing the in-app URL, the current Activity is finished.
				String urlStr = keyStr[1];
				PageRouter.openInnerUrl(context, urlStr);
				((Activity) context).finish();
			} else if ("201".equals(type)) {// 聊天工具调用浏览器
				String chatType = keyStr[1];// 聊天类型
				String enName = keyStr[2];// 中文或二维码分类
				String defaultText = keyStr[3];// 被点击的对象
				// An empty target shows a data error toast and starts no chat.
				if (TextUtils.isEmpty(defaultText)) {
					ToastUtils2.showToast(context, R.string.data_error);
				} else {
					if (chatType.equals("3") || chatType.equals("0")) {
						ChatNavigator.startChat(context, defaultText, enName, "");
					} else if (chatType.equals("5")) {// 字符串+@format@title
						// Only the part before the first '@' is used; for "abc@fmt@title" the chat
						// opens for "abc".
						ChatNavigator.startSimpleChat(context, defaultText.split("@")[0], enName);
					} else if (chatType.equals("2")) {// 字符串转订单转
						// Chat type 2 expects an order JSON whose entId is not empty; otherwise a
						// data error toast is shown.
						OrderItem order = new Gson().fromJson(defaultText, OrderItem.class);
						if (order != null && !TextUtils.isEmpty(order.getEntId())) {
							ChatNavigator.startChat(context, order.getEntId(), enName, order);
						} else {
							ToastUtils2.showToast(context, R.string.data_error);
						}
					} else if (chatType.equals("6")) {
						Item item = new Gson().fromJson(defaultText, Item.class);
						// If Gson yields null for the item, getEntId throws and the outer catch
						// swallows it without a toast.
						ChatNavigator.startChat(context, item.getEntId(), enName, item);
					} else {
						// Text before the first '@' starting with "user_" sets the last startChat
						// argument to true; any other prefix sets it to false.
						if (defaultText.split("@")[0].startsWith("user_")) {
							ChatNavigator.startChat(context, defaultText.split("@")[0], enName, true);// 其他的就是要获取个人信息
						} else {
							ChatNavigator.startChat(context, defaultText.split("@")[0], enName, false);// 其他的就是要获取个人信息
						}
					}
				}
			} else if ("202".equals(type)) {
				// 202为页面中获取到的OpenFire服务器的BaseUrl
				ChatNavigator.setServerUrl(context, keyStr[1]);
			} else if ("203".equals(type)) {
				// 删除好友,参数为entId
				boolean isSuc = RosterManager.removeContact(keyStr[1]);
				// On success the third field is sent as script to run in the page; on failure only
				// a toast is shown.
				if (isSuc) {
					ToastUtils2.showToast(context, context.getString(com.mirovio.xboss.R.string.chat_del_friend_success));
					param.setText(keyStr[2]);
					handler.obtainMessage(R.id.js_load_javascript, param).sendToTarget();
				} else {
					ToastUtils2.showToast(context, context.getString(R.string.chat_del_friend_failed));
				}
			} else if ("204".equals(type)) {
				// 添加好友
				ChatNavigator.addFriend(context, keyStr[1]);
			} else if ("205".equals(type)) {
				// 删除好友并跳转
				ChatNavigator.deleteFriendAndJump(context, keyStr[1], keyStr[2]);
			} else if ("206".equals(type)) {// 不处理
			} else if ("207".equals(type)) {
				// 建立群
				ChatNavigator.createGroup(context, R.id.btn_circle);
			} else if ("87".equals(type)) {
				// 微信授权成功
				handler.obtainMessage(R.id.js_show_wechat_exit).sendToTarget();
			} else if ("88".equals(type)) {
				// 微信支付调入
				if (keyStr.length > 1) {
					String payinfo = keyStr[1];
					handler.obtainMessage(R.id.js_show_weixin_pay, payinfo).sendToTarget();
					Log.i("payinfo", payinfo + "");
				}
			} else if ("91".equals(type)) {
				// 新的银联支付接口，返回tn
				Log.e("upaymsg", "调用银联支付接口罗");
				if (keyStr.length > 1) {
					handler.obtainMessage(R.id.js_invoke_new_unionpay, keyStr[1]).sendToTarget();
				} else {
					// The error toast is posted to the handler's thread instead of shown directly
					// from the bridge call.
					handler.post(new Runnable() {
						@Override
						public void run() {
							ToastUtils2.showToast(context, "调用银联参数不对");
						}
					});
				}
			} else if ("122".equals(type)) {
				// Fields are optional and positional: id, clientOp, image, name, url, type. A
				// shorter string leaves the later item fields unset.
				Item item = new Item();
				if (keyStr.length > 1) {
					item.setId(keyStr[1]);
				}
				if (keyStr.length > 2) {
					item.setClientOp(keyStr[2]);
				}
				if (keyStr.length > 3) {
					item.setImage(keyStr[3]);
				}
				if (keyStr.length > 4) {
					item.setName(keyStr[4]);
				}
				if (keyStr.length > 5) {
					item.setUrl(keyStr[5]);
				}
				if (keyStr.length > 6) {
					item.setType(keyStr[6]);
				}
				ProductRouter.openProduct(context, item);
			}
		} catch (Exception e) {
			// Any failure from a missing field, parse or cast ends here; result keeps whatever it
			// held, usually "".
			e.printStackTrace();
			LogUtils.e("******JsToBrowser******", e.toString());
		}
		return result;
	}
}
