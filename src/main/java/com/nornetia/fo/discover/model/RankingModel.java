/*
 * Ranking response built on BaseModel, typed with HeaderBaseRanking as its payload. The payload
 * carries display flags, a message, the caller's own place, one header of column labels and a list
 * of rows with generic text and number slots.
 */
package com.nornetia.fo.discover.model;

import com.quararex.dna.model2.BaseData;
import com.quararex.dna.model2.BaseModel;

import java.util.ArrayList;

/**
 * The ranking payload is ReturnObject (a HeaderBaseRanking); it is null until filled.
 */
public class RankingModel extends BaseModel<RankingModel.HeaderBaseRanking>{

	public static class HeaderBaseRanking extends BaseData{
		public boolean IsDetail;
		public boolean IsShowLabel;
		public String Message;
		public boolean IsShow;
		public String MyPlace;		// 我的排名
		/**
		 * Holds the labels for the place, value and content columns that go with the rows in
		 * table_list.
		 */
		public BaseTableHeader table_label;
		public ArrayList<BaseTableEntry> table_list;
	}
	
	/**
	 * 基础表头
	 *
	 */
	public static class BaseTableHeader extends BaseData{
		
		public String place_label;
		public String value_label;
		public String content_label;
	}
	
	/**
	 * 基础表项
	 *
	 */
	public static class BaseTableEntry extends BaseData{
		
		/**
		 * Each row has a numeric place plus numbered text and int slots whose meaning is not fixed
		 * by this class.
		 */
		public int place;
		public String value;
		public String content1;
		public String content2;
		public String content3;
		public String content4;
		public String content5;
		public String id;
		public long int3;
		public int int1;
		public int int2;
		public int int4;
		public String icon;
	}
}
