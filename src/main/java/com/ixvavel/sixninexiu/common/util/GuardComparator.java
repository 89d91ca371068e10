/*
 * Sorts guards with online value 1 ahead of offline value 2, then by higher level, then by higher
 * wealth. getInstance creates one shared comparator on first use.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.GuardEntity;

import java.util.Comparator;

public class GuardComparator implements Comparator<GuardEntity> {
	private final int onlineValue = 1;
	private final int offlineValue = 2;
	private static GuardComparator instance = null;

	private GuardComparator() {
	}

	public static GuardComparator getInstance() {
		if (instance == null) {
			instance = new GuardComparator();
		}
		return instance;
	}

	@Override
	public int compare(GuardEntity lhs, GuardEntity rhs) {
		// 先判断是否在线，在线排在前面
		if (lhs.getOnline() == offlineValue
				&& rhs.getOnline() == onlineValue) {
			return 1;
		} else if (lhs.getOnline() == onlineValue
				&& rhs.getOnline() == offlineValue) {
			return -1;
		} else {
			// 再判断等级，等级越高，越在前面
			if (lhs.getLevel() > rhs.getLevel()) {
				return -1;
			} else if (lhs.getLevel() < rhs.getLevel()) {
				return 1;
			} else {
				// 再判断财富值，财富值越高，越在前面
				if (lhs.getWealth() > rhs.getWealth()) {
					return -1;
				} else if (lhs.getWealth() < rhs.getWealth()) {
					return 1;
				} else {
					return 0;
				}
			}
		}
	}
}
