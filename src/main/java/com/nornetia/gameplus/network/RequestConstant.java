/*
 * Builds the request URLs for the server API as plain strings, each from one of two base addresses
 * held in Config (DOMAIN or WEB_DOMAIN) followed by a fixed path. Most methods take no arguments
 * and return a bare path. The rest append query parameters, running some through
 * EncoderUtil.encode and appending the others exactly as passed. Nothing is stored, so any method
 * can be called at any time and in any order.
 */
package com.nornetia.gameplus.network;

import com.nornetia.gameplus.config.Config;
import com.nornetia.gameplus.util.EncoderUtil;

public class RequestConstant {

	// 检查woasid是否有效
	public static final String checkWoaSid(String woaSid, String phoneId) {
		// Both values are encoded, so a woasid or phone id holding characters such as '&' or '='
		// cannot spill into a second parameter.
		return Config.DOMAIN + "/checkwoasid.php?woasid=" + EncoderUtil.encode(woaSid) + "&phoneid=" + EncoderUtil.encode(phoneId);
	}

	// 查询手机是否在白名单
	public static final String checkPhoneInWhiteList(String phoneId, String sign) {
		// phoneid is encoded but sign is appended as given, so the caller must pass a signature
		// that is already URL-safe, such as a hex digest.
		return Config.DOMAIN + "/api.php?m=Index&a=iswhitelist&phoneid=" + EncoderUtil.encode(phoneId) + "&sign=" + sign;
	}

	// 提交手机账号、地址
	public static final String sendInfo(String maId, String phoneId) {
		// Neither value goes through EncoderUtil here, so callers must supply text that is already
		// valid inside a query string.
		return Config.DOMAIN + "/regma.php?maid=" + maId + "&phoneid=" + phoneId;
	}

	/**
	 * 获取激活接口地址
	 * 
	 * @param deviceId
	 *            设备Id
	 * @param sign
	 *            签名
	 */
	public static final String getActivateUri(String deviceId, String sign) {
		// The fixed query m=active&a=index picks the handler on the server; deviceid is encoded
		// and sign is appended as given.
		return Config.DOMAIN + "/api.php?m=active&a=index" + "&deviceid=" + EncoderUtil.encode(deviceId) + "&sign=" + sign;
	}

	// 获得报备数据的URI地址
	public static final String getMobileDatas() {
		return Config.DOMAIN + "/mobile/datas";
	}

	/**
	 * 查询充值结果的地址
	 * 
	 * @param phoneId
	 *            手机Id
	 * @param orderSn
	 *            游戏订单号
	 */
	public static final String checkPayResult(String phoneId, String orderSn) {
		// The game's order number travels as ordersn_game; both it and the phone id are encoded,
		// so either may hold any characters.
		return Config.DOMAIN + "/pay.php?m=Paystatus&phoneid=" + EncoderUtil.encode(phoneId) + "&ordersn_game="
				+ EncoderUtil.encode(orderSn);
	}

	/**
	 * 获取调用支付类型接口地址
	 * 
	 * @param appId
	 *            游戏ID
	 * @param channel
	 *            渠道号
	 * @param account
	 *            账号
	 * @param product
	 *            商品
	 * @param itemName
	 * @param notifyUrl
	 * @param money
	 * @param ext
	 *            扩展信息
	 * @param sign
	 *            签名
	 */
	public static final String getPayRouter(String appId, String channel, String account, String product, String itemName, String notifyUrl,
			String money, String ext, String sign) {
		// appid, channel, money and sign are appended raw while the five free-text fields are
		// encoded, so the first group must already be URL-safe, for example a numeric id or an
		// amount like 6.00; the query keeps the argument order.
		return Config.DOMAIN + "/api.php?m=Payrouter&a=index&appid=" + appId + "&channel=" + channel + "&account=" + EncoderUtil.encode(account)
				+ "&product=" + EncoderUtil.encode(product) + "&itemname=" + EncoderUtil.encode(itemName) + "&notifyurl=" + EncoderUtil.encode(notifyUrl)
				+ "&money=" + money + "&ext=" + EncoderUtil.encode(ext) + "&sign=" + sign;
	}

	// 获取注册的地址
	public static final String getRegisterUrl() {
		return Config.DOMAIN + "/v1/account/register";
	}

	// 判断手机号是否已注册
	public static final String getIsRegisterUrl() {
		return Config.DOMAIN + "/v1/account/status";
	}

	// 申请短信验证码
	public static final String getRequestSmsCodeUrl() {
		return Config.DOMAIN + "/v1/basic/smssend";
	}

	// 申请注册的短信验证码
	public static final String getRequestRegisterSmsCodeUrl() {
		return Config.DOMAIN + "/v1/account/sendcaptcha";
	}

	// 获取登录的地址
	public static final String getLoginUrl() {
		return Config.DOMAIN + "/v1/account/login";
	}

	// 获取重发短信的地址
	public static final String getLoopsmsupUrl() {
		return Config.DOMAIN + "/v1/account/loopsmsup";
	}

	// 获取第三方登录的地址
	public static final String getThirdLoginUrl() {
		return Config.DOMAIN + "/v1/account/thirdlogin";
	}

	// 获取自动登录的地址
	public static final String getAutoLoginUrl() {
		return Config.DOMAIN + "/v1/account/loginauto";
	}

	// 获取子账号登录的地址
	public static final String getSubLoginUrl() {
		return Config.DOMAIN + "/v1/account/subAccLogin";
	}

	// 获取添加子账号的地址
	public static final String getAddSubAccountUrl() {
		return Config.DOMAIN + "/v1/account/addSubAcc";
	}
	
	// 获取查询子账号的地址
	public static final String getQuerySubAccountUrl() {
		return Config.DOMAIN + "/v1/account/querySubAcc";
	}

	// 获取游客登录的地址
	public static final String getGuestLoginUrl() {
		return Config.DOMAIN + "/v1/account/guestLogin";
	}
	
	// 获取游客升级的地址
	public static final String getGuestUpgradeUrl() {
		return Config.DOMAIN + "/v1/account/guestUpgrade";
	}

	// 获取游客短信升级的地址
	public static final String getGuestSmsUpgradeUrl() {
		// Returns the same path as getGuestUpgradeUrl, so both guest upgrade flows reach one
		// endpoint and differ only in what the caller sends to it.
		return Config.DOMAIN + "/v1/account/guestUpgrade";
	}

	// 获取重设密码的地址
	public static final String getResetPasswordUrl() {
		return Config.DOMAIN + "/v1/account/resetpasswdlogin";
	}

	// 获取激活的地址
	public static final String getActiveUrl() {
		return Config.DOMAIN + "/v1/account/active";
	}

	// 获取支付参数的地址
	public static final String getPayParams() {
		return Config.DOMAIN + "/v1/pay/params";
	}

	// 获取支付页面的地址
	public static final String getPayWeb() {
		// This and several later endpoints are built on WEB_DOMAIN rather than DOMAIN, so changing
		// one base in Config moves only its own group of URLs.
		return Config.WEB_DOMAIN + "/v1/pay/entrance";
	}

	// 获取提交异常的地址
	public static final String getExceptionReportUrl() {
		return Config.WEB_DOMAIN + "/v1/basic/game/error";
	}

	// 获取校验盛大ticket的地址
	public static final String getValidateSndaTicketUrl() {
		return Config.DOMAIN + "/v1/account/bind";
	}

	// 获取支付结果的地址
	public static final String getPayResultUrl() {
		return Config.DOMAIN + "/v1/pay/status";
	}

	/**
	 * Overload of getPayResultUrl that carries the token in the query string; the token is
	 * appended without encoding, so it must already be URL-safe.
	 */
	public static final String getPayResultUrl(String token) {
		return Config.DOMAIN + "/v1/pay/status?token=" + token;
	}

	// 获取国家代码的地址
	public static final String getCountryCodesUrl() {
		return Config.DOMAIN + "/v1/basic/countrycode";
	}

	// 获取推送用户clientid的地址
	public static final String getPushUserClientIdUrl() {
		return Config.WEB_DOMAIN + "/v1/push/userclientid";
	}

	// 获取推送消息的地址
	public static final String getPushUserMsgUrl() {
		return Config.WEB_DOMAIN + "/v1/push/usermsg";
	}

	// 获取注销的地址
	public static final String getLogoutUrl() {
		return Config.WEB_DOMAIN + "/v1/account/logout";
	}

	// 获取盛大账号状态的地址
	public static final String getSndaStatusUrl() {
		return Config.WEB_DOMAIN + "/v1/account/snda/status";
	}

	// 获取验证的ticket
	public static final String getTicketUrl() {
		return Config.WEB_DOMAIN + "/v1/open/getticket";
	}

	// 获取激活校验的地址
	public static final String getActivateCheckUrl() {
		return Config.WEB_DOMAIN + "/v1/account/activate/check";
	}

	// 获取登录公钥
	public static final String getPublickeyUrl() {
		return Config.WEB_DOMAIN + "/v1/basic/publickey";
	}

	// 握手接口
	public static final String getHandShakeUrl() {
		return Config.WEB_DOMAIN + "/v1/basic/handshake";
	}

	// 获取Token校验接口
	public static final String getCheckTokenUrl() {
		return Config.WEB_DOMAIN + "/v1/basic/checktoken";
	}

	// 获取游戏更新的地址
	public static final String getGameUpdateUrl(String gameVersion) {
		// gameVersion goes in unencoded, so a value like 1.2.3 works as is, but one with spaces or
		// '&' must be made URL-safe by the caller.
		return Config.WEB_DOMAIN + "/v1/basic/getPackageUrl?gameVersion=" + gameVersion;
	}

	// 大区配置接口
	public static final String getAreaConfigurationUrl() {
		return Config.WEB_DOMAIN + "/v1/basic/getAreaList";
	}

	// 渠道配置接口
	public static final String getAppConfigurationUrl(String cipher, String channelCode, String codeVersion) {
		// All three parameters are encoded; this is the only WEB_DOMAIN endpoint here that takes
		// more than one argument in its query string.
		return Config.WEB_DOMAIN + "/v1/gchannel/basic/getGameChannelClientCfg?cipher=" + EncoderUtil.encode(cipher) + "&channelCode=" + EncoderUtil.encode(channelCode) +"&codeVersion="+ EncoderUtil.encode(codeVersion);
	}

	// 游戏产品信息接口
	public static final String getProductConfigurationUrl() {
		return Config.WEB_DOMAIN + "/v1/basic/getProductList";
	}

	// 大区查询接口
	public static final String getLoginAreaUrl() {
		return Config.DOMAIN + "/v1/basic/loginarea";
	}

	/**
	 * 获取短信上行码的地址
	 * 
	 */
	public static final String getUpcodeUrl() {
		return Config.DOMAIN + "/v1/basic/getsmsupcode";
	}

	/**
	 * 获取扩展应用列表
	 * 
	 */
	public static final String getExtendAppList() {
		return Config.DOMAIN + "/v1/basic/getExtendAppList";
	}

	/**
	 * 获取扩展账号列表
	 * 
	 */
	public static final String getExtendAccs() {
		return Config.DOMAIN + "/v1/account/getExtendAccs";
	}

	/**
	 * This method and the ones below it take no arguments and build on DOMAIN, so they follow
	 * whatever host Config.DOMAIN names.
	 */
	public static final String addExtendAccs() {
		return Config.DOMAIN + "/v1/account/addExtendAccs";
	}

	public static final String getCrossAppTicket() {
		return Config.DOMAIN + "/v1/account/getCrossAppTicket";
	}
	
	public static final String reportRole() {
		return Config.DOMAIN + "/v1/account/reportRole";
	}
	
	public static final String getAdInfo() {
		return Config.DOMAIN + "/v1/basic/getadinfo";
	}

}
