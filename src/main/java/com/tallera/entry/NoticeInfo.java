/*
 * Holds one on/off switch per notification source (Msg, QQ, WeChat, Facebook, WhatsApp, Instagram,
 * phone), plus a flag for notices from more apps; each is a public boolean with a getter and a
 * setter.
 */
package com.tallera.entry;

import java.io.Serializable;

public class NoticeInfo implements Serializable {


	public boolean isEnableMsg;

	public boolean isEnableQQ;
	public boolean isEnableWeChat;
	public boolean isEnableFaceBook;
	public boolean isEnableWhatsapp;
	public boolean isEnableInstagram;
	public boolean isEnablePhone;
	public boolean isAllowMoreAppNotice;//支持更多应用推送

	/**
	 * Only calls Object's constructor, so every flag starts false.
	 */
	public NoticeInfo() {
		super();
	}

	public boolean isAllowMoreAppNotice() {
		return isAllowMoreAppNotice;
	}

	public boolean isEnableFaceBook() {
		return isEnableFaceBook;
	}

	public boolean isEnableInstagram() {
		return isEnableInstagram;
	}

	public boolean isEnableMsg() {
		return isEnableMsg;
	}

	public boolean isEnablePhone() {
		return isEnablePhone;
	}

	public boolean isEnableQQ() {
		return isEnableQQ;
	}

	public boolean isEnableWeChat() {
		return isEnableWeChat;
	}

	public boolean isEnableWhatsapp() {
		return isEnableWhatsapp;
	}

	/**
	 * Setters drop the is prefix that the fields and getters keep, so the bean property is
	 * allowMoreAppNotice while the field is isAllowMoreAppNotice; field-based and accessor-based
	 * mappers see different names.
	 */
	public void setAllowMoreAppNotice(boolean allowMoreAppNotice) {
		isAllowMoreAppNotice = allowMoreAppNotice;
	}

	public void setEnableFaceBook(boolean enableFaceBook) {
		isEnableFaceBook = enableFaceBook;
	}

	public void setEnableInstagram(boolean enableInstagram) {
		isEnableInstagram = enableInstagram;
	}

	public void setEnableMsg(boolean enableMsg) {
		isEnableMsg = enableMsg;
	}

	public void setEnablePhone(boolean enablePhone) {
		isEnablePhone = enablePhone;
	}

	public void setEnableQQ(boolean enableQQ) {
		isEnableQQ = enableQQ;
	}

	public void setEnableWeChat(boolean enableWeChat) {
		isEnableWeChat = enableWeChat;
	}

	public void setEnableWhatsapp(boolean enableWhatsapp) {
		isEnableWhatsapp = enableWhatsapp;
	}
}
