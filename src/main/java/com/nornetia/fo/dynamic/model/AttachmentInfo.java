/*
 * Holds a text, a label, an integer code and a list of string items, with no behavior.
 */
package com.nornetia.fo.dynamic.model;

import java.util.ArrayList;

public class AttachmentInfo {
	public String text;
	public String label;
	public int code;
	public ArrayList<String> items;
}
