/*
 * Sorts AnchorPhotoInfo items by id in descending order, so the largest id comes first.
 * getInstance creates one shared comparator on first use and returns it after that.
 */
package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;

import java.util.Comparator;

public class AnchorPhotoComparator implements Comparator<AnchorPhotoInfo> {

	private static AnchorPhotoComparator instance = null;

	private AnchorPhotoComparator() {
	}
	public static AnchorPhotoComparator getInstance() {
		if(instance == null)
		{
			instance = new AnchorPhotoComparator();
		}
		return instance;
	}
	@Override
	public int compare(AnchorPhotoInfo lhs, AnchorPhotoInfo rhs) {
		// Example: ids 7 and 3 give -1, so 7 sorts before 3. Equal ids give 0.
		if(lhs.getId() > rhs.getId())
		{
			return -1;
		}
		else if(lhs.getId() < rhs.getId())
		{
			return 1;
		}
		else
		{
			return 0;
		}
		
	}
}
