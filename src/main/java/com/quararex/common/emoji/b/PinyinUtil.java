/*
 * Builds a string of initial letters from text. Bytes of the encoded input above 128 are read as
 * two-byte pairs and mapped to a letter by range, while other bytes pass through. Any failure
 * prints a message and returns null.
 */
package com.quararex.common.emoji.b;

import java.util.Random;

/*获得汉字首字母表*/
public class PinyinUtil {

	public static void main(String[] args) {
		System.out.println("中文首字母：" + getInitials("",true));
	}

	/**
	 * 取中国汉字首字母
	 * 
	 * @param hanzi
	 *            汉字字符串
	 * @param isCapital
	 * 			      是否强制转为大写字母
	 * @return String 首字母表 
	 */
	public static String getInitials(String hanzi,boolean isCapital) {
		String s = null;
		try {
			StringBuffer sb = new StringBuffer();
			byte[] bs = hanzi.getBytes("");
			for (int i = 0; i < bs.length; i++) {
				// A byte above 128 consumes the next byte too, forming a 16-bit value: bytes 0xB0
				// and 0xA1 give 0xB0A1, which toInitial maps to 'A'. A lone high byte at the end
				// makes the read past the end throw, so null is returned.
				if ((bs[i] & 0xff) > 128) {
					char hi = (char)(((bs[i] & 0xff) << 8) + (bs[++i] & 0xff));
					char ch =toInitial(hi,isCapital);
					sb.append(ch);
				} else {
					char ai = (char) bs[i];
					// Single-byte characters that cannot appear in a Java identifier, such as
					// spaces or punctuation, become 'A'.
					if (!Character.isJavaIdentifierPart(ai)) {
					    ai = 'A';
				    }
					sb.append(ai);
				}
			}
			s = sb.toString();
		} catch (Exception e) {
			System.out.println("取中文拼音有错" + e.getMessage());
			return null;
		}
		return s;
	}

	/**
	 * 取当个字符的首字母
	 * 
	 * @param hi
	 * @param isCapital
	 * 			      是否返回大写
	 * @return char
	 */
	private static char toInitial(char hi, boolean isCapital) {
	    char s;
	    // The branches cover contiguous ranges in ascending order, and the letters I, U and V have
	    // no range.
	    if('\uB0A1'<=hi && hi<='\uB0C4') {
			s = 'A';
		} else if('\uB0C5'<=hi && hi<='\uB2C0') {
	        s = 'B';
		} else if('\uB2C1'<=hi && hi<='\uB4ED') {
		    s = 'C';
		} else if('\uB4EE'<=hi && hi<='\uB6E9') {
	        s = 'D';
		} else if('\uB6EA'<=hi && hi<='\uB7A1') {
	        s = 'E';
		} else if('\uB7A2'<=hi && hi<='\uB8C0') {
	        s = 'F';
		} else if('\uB8C1'<=hi && hi<='\uB9FD') {
	        s = 'G';
		} else if('\uB9FE'<=hi && hi<='\uBBF6') {
	        s = 'H';
		} else if('\uBBF7'<=hi && hi<='\uBFA5') {
		    s = 'J';
	    }else if('\uBFA6'<=hi && hi<='\uC0AB') {
	        s = 'K';
		} else if('\uC0AC'<=hi && hi<='\uC2E7') {
	        s = 'L';
		} else if('\uC2E8'<=hi && hi<='\uC4C2') {
		    s = 'M';
	    } else if('\uC4C3'<=hi && hi<='\uC5B5') {
		    s = 'N';
	    }else if('\uC5B6'<=hi && hi<='\uC5BD') {
			s = 'O';	 
	    }else if('\uC5BE'<=hi && hi<='\uC6D9') {
		    s = 'P';
	    }else if('\uC6DA'<=hi && hi<='\uC8BA') {
			s = 'Q';	
		} else if('\uC8BB'<=hi && hi<='\uC8F5') {
	        s = 'R';
		} else if('\uC8F6'<=hi && hi<='\uCBF9') {
	        s = 'S';
		}else if('\uCBFA'<=hi && hi<='\uCDD9') {
		    s = 'T';
	    }else if('\uCDDA'<=hi && hi<='\uCEF3') {
		    s = 'W';
	    }else if('\uCEF4'<=hi && hi<='\uD1B8') {
		    s = 'X';
	    }else if('\uD1B9'<=hi && hi<='\uD4D0') {
		    s = 'Y';
	    }else if('\uD4D1'<=hi && hi<='\uD7F9') {
		    s = 'Z';	 
	    }else {
	    	//其他字符随机取一个大写字母
	    	int num=new Random().nextInt(25)+65;
	    	// nextInt(25) gives 0 to 24, so a value outside every range gets a random letter from
	    	// 'A' to 'Y'.
	    	s = (char)num;
	    }
		
        // Lowercasing happens after the range lookup, so both cases follow the same table.
        if(!isCapital) {
        	s = Character.toLowerCase(s);
        }
		return s;
	}
}
