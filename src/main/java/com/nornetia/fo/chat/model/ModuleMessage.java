/*
 * Holds one app module as a row of table app_module: its list and module ids, game id, names,
 * icon, and where a tap leads (jump type, url, params, web view title). It also has a version, a
 * delete flag and a message count. Getters and setters expose each field. clone gives a shallow
 * copy.
 */
package com.nornetia.fo.chat.model;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;
import net.tsz.afinal.annotation.sqlite.Transient;

import com.quararex.dna.model2.BaseData;

import java.io.Serializable;

/**
 * 模块
 */
@Table(name = "app_module")
public class ModuleMessage extends BaseData implements Serializable, Cloneable {
	@Transient
	private static final long serialVersionUID = -7618832907660384514L;

	/**
	 * 自增长ID
	 */
	@Id(column = "_id")
	public long uid;

	/**
	 * 列表ID
	 */
	public int Id;

	/**
	 * 模块ID
	 */
	public int ModuleId;
	/**
	 * 游戏ID
	 */
	public int GameId;
	/**
	 * 模块英文名称
	 */
	public String ModuleName;
	/**
	 * 模块中文名称
	 */
	public String ModuleTitle;
	/**
	 * 父级模块ID
	 */
	public String ParentModuleId;
	/**
	 * 模块URL地址
	 */
	public String Path;
	/**
	 * 模块图标
	 */
	public String Img;
	/**
	 * 跳转类型
	 */
	public int JumpType;
	/**
	 * 模块点击后跳转地址或param接口路径相对路径
	 */
	public String Url;

	/**
	 * 扩展信息
	 */
	public String Ext;
	/**
	 * 模块接口参数
	 */
	public String Params;
	/**
	 * webview标题，可为空
	 */
	public String WebViewTitle;

	/**
	 * 模块版本
	 */
	public int Version;
	
	/**
	 * 是否删除
	 */
	public int IsDelete;
	
	/**
	 * 消息数量
	 */
	public int MsgNum;

	public long getUid() {
		return uid;
	}

	public void setUid(long uid) {
		this.uid = uid;
	}

	/**
	 * Returns the list Id column, not the uid primary key.
	 */
	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public int getModuleId() {
		return ModuleId;
	}

	public void setModuleId(int moduleId) {
		ModuleId = moduleId;
	}

	public int getGameId() {
		return GameId;
	}

	public void setGameId(int gameId) {
		GameId = gameId;
	}

	public String getModuleName() {
		return ModuleName;
	}

	public void setModuleName(String moduleName) {
		ModuleName = moduleName;
	}

	public String getModuleTitle() {
		return ModuleTitle;
	}

	public void setModuleTitle(String moduleTitle) {
		ModuleTitle = moduleTitle;
	}

	public String getParentModuleId() {
		return ParentModuleId;
	}

	/**
	 * ParentModuleId is a String while ModuleId is an int, so matching a child to its parent needs
	 * a conversion.
	 */
	public void setParentModuleId(String parentModuleId) {
		ParentModuleId = parentModuleId;
	}

	public String getPath() {
		return Path;
	}

	public void setPath(String path) {
		Path = path;
	}

	public String getImg() {
		return Img;
	}

	public void setImg(String img) {
		Img = img;
	}

	public int getJumpType() {
		return JumpType;
	}

	public void setJumpType(int jumpType) {
		JumpType = jumpType;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getWebViewTitle() {
		return WebViewTitle;
	}

	public void setWebViewTitle(String webViewTitle) {
		WebViewTitle = webViewTitle;
	}

	public String getParams() {
		return Params;
	}

	public void setParams(String params) {
		Params = params;
	}

	public int getVersion() {
		return Version;
	}

	public void setVersion(int version) {
		Version = version;
	}

	public String getExt() {
		return Ext;
	}

	public void setExt(String ext) {
		Ext = ext;
	}
	
	public int getIsDelete() {
		return IsDelete;
	}

	public void setIsDelete(int isDelete) {
		IsDelete = isDelete;
	}
	
	
	public int getMsgNum() {
		return MsgNum;
	}

	public void setMsgNum(int msgNum) {
		MsgNum = msgNum;
	}

	/**
	 * Each field declared here is a primitive or an immutable String, so editing these fields on
	 * the copy never affects the original.
	 */
	@Override
	public Object clone() throws CloneNotSupportedException {
		// 复制浅拷贝
		return super.clone();
	}
}
