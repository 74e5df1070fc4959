/*
 * Game character record with its partition and world, currency, level, ladder and play-time
 * figures; the ranking places are strings while the values they rank are numbers.
 */
package com.nornetia.fo.discover.model;

import com.quararex.dna.model2.BaseData;

import java.io.Serializable;

public class BaseCharacter extends BaseData implements Serializable{
	/**
	 * The fixed serialVersionUID keeps Java-serialised instances readable while the field layout
	 * stays compatible; changing it makes earlier serialised copies fail to deserialise.
	 */
	private static final long serialVersionUID = 3239304909692775643L;
	public String CharacterName;							// 角色名称
	public String PartitionName;							// 所在区名称
	public int PartitionId;									// 所在区Id
	public int WorldId;										// 所在服Id
	public int IsBind;										// 是否绑定
	public long CharacterId;								// 角色Id
	public String WorldName;								// 所在服名称
	public long Currency;									// 游戏币
	public String CurrencyPlace;							// 游戏币排名
	public int Level;										// 等级
	public int LadderScore;									// 天梯得分
	public String LadderPlace;								// 天梯得分排名
	public int PlayTime;									// 游戏时间
	public String PlayTimePlace;							// 游戏时间排名
	public int JobCode;										// 职业编号
	public String JobName;									// 职业名称
}
