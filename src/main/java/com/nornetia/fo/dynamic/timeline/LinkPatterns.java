/*
 * Holds the regular expressions for web addresses, #topic# text and @mentions, plus the scheme
 * prefixes that Linkify puts in front of each match to build a span URL.
 */
package com.nornetia.fo.dynamic.timeline;

import java.util.regex.Pattern;

public class LinkPatterns {
	
	public static final String LINK_PREFIX = "dna_app_link://";
	public static final String TOPIC_PREFIX = "dna_app_topic://";
	public static final String AT_PREFIX = "dna_app_at://";
	
	public static final Pattern URL_PATTERN = Pattern
			.compile("(?i)(http|ftp|https)://[a-zA-Z0-9+&@#/%?=~_\\-|!:,\\.;]*[a-zA-Z0-9+&@#/%=~_|]");
	
	public static final Pattern TOPIC_PATTERN = Pattern.compile("#[^#\\r\\n]+#");
	
	/**
	 * Matches @ followed by 2 to 20 word characters, CJK ideographs, asterisks or 【】 brackets; a
	 * longer run matches only its first 20.
	 */
	public static final Pattern AT_PATTERN = Pattern.compile("@[\\w\\p{InCJKUnifiedIdeographs}\\*\\【\\】]{2,20}");
}
