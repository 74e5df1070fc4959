/*
 * Plain data holder for an activation setting: public fields only, no logic, with begin and end
 * dates kept as strings, not parsed dates.
 */
package com.nornetia.fo.discover.model;

import com.quararex.dna.model2.BaseData;

public class BaseActivationSetting extends BaseData{
	public int AreaId;
	public int BuyScore;
	public String AlertText;
	public String Pic;
	public String BuyBtnText;
	public int SettingId;
	public boolean IsShowRule;			// 是否显示活动规则
	public int DrawScore;				// 抽奖奖励积分数量
	public String Description;
	public String EndDate;
	public int ReturnObject;
	public String RuleUrl;
	public String Title;
	public String BeginDate;
	public String DrawText;
}
