/*
 * Static helpers that shorten coin counts into a 万-unit string and strip entries equal to a given
 * item from anchor and rank lists in place.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.AnchorInfo;
import com.ixvavel.sixninexiu.bean.RankInfo;

import java.util.ArrayList;

public class RankUtils {

	/**
	 * 将数字转换成以 万 为单位的字符串
	 * 
	 * @param count
	 *            金币数
	 * @return 单位为 万 的字符串，如23400 -> 2.3万
	 */
	public static String formatCount(String count) {
		// Unparseable input, including null, lands in the catch and is returned unchanged.
		try {
			int temp = Integer.parseInt(count);
			if (temp < 10000) { // 数字达到10000才转换单位
				return count;
			} else {
				StringBuffer buffer = new StringBuffer();
				buffer.append(temp / 10000);
				// Keeps only the thousands digit, truncating rather than rounding: 23400 gives 2
				// and 3, so "2.3万"; 20500 gives a 0 here and becomes "2万".
				int t = (temp % 10000) / 1000;

				if (t > 0) {
					buffer.append(".");
					buffer.append(t);
				}
				buffer.append("万");
				return buffer.toString();
			}
		} catch (Exception ex) {
			return count;
		}
	}

	/**
	 * 去除列表中与给定主播相同的项
	 */
	public static ArrayList<AnchorInfo> removeAnchor(ArrayList<AnchorInfo> list, AnchorInfo rank) {
		// Each match calls remove(Object), which drops the first element equal to rank; the same
		// list instance is returned.
		for (int i = list.size() - 1; i >= 0; i--) {
			if (rank.equals(list.get(i)))
				list.remove(rank);
		}
		return list;
	}

	public static ArrayList<RankInfo> removeRank(ArrayList<RankInfo> list, RankInfo rank) {
		// A null list gives a new empty list; a null rank returns the list untouched.
		if (list == null) {
			return new ArrayList<RankInfo>();
		}
		if (rank == null) {
			return list;
		}
		for (int i = list.size() - 1; i >= 0; i--) {
			if (rank.equals(list.get(i)))
				list.remove(rank);
		}
		return list;
	}

}
