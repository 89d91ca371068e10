/*
 * Orders family members by their numeric mtype, highest first.
 */
package com.ixvavel.sixninexiu.adapter;

import com.ixvavel.sixninexiu.bean.FamilyMemberInfo;

import java.util.Comparator;

class MemberTypeComparator implements Comparator<FamilyMemberInfo> {
    final FamilyMemberAdapter owner;

    MemberTypeComparator(FamilyMemberAdapter owner) {
        this.owner = owner;
    }

    @Override
    public int compare(FamilyMemberInfo lhs, FamilyMemberInfo rhs) {
        // Returning -1 when lhs is larger puts it earlier, so mtypes "1", "3", "2" sort to "3",
        // "2", "1". A null or non-numeric mtype throws NumberFormatException.
        if (Integer.parseInt(lhs.getMtype()) > Integer
                .parseInt(rhs.getMtype())) {
            return -1;
        } else if (Integer.parseInt(lhs.getMtype()) < Integer
                .parseInt(rhs.getMtype())) {
            return 1;
        } else {
            return 0;
        }
    }
}
