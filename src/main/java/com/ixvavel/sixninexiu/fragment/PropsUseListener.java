/*
 * Updates the props lists after a prop is used. The first privilege prop with stocktype 13 and the
 * given gid loses one from its count, or is removed from both privilegeProps and allProps when one
 * or none is left. Both adapters are then refreshed, even when nothing matched.
 */
package com.ixvavel.sixninexiu.fragment;

import android.text.TextUtils;

import com.ixvavel.sixninexiu.adapter.MyPropsRvAdapter;
import com.ixvavel.sixninexiu.bean.MyProps;

class PropsUseListener implements MyPropsRvAdapter.OnPropUseListener {
    final MyPropsFragment fragment;
    PropsUseListener(MyPropsFragment myPropsFragment){
      this.fragment = myPropsFragment;
    }
   @Override
   public void onPropUse(String gid){
      if (fragment.privilegeProps.size() > 0){
         for (int i =0;i<fragment.privilegeProps.size();i++){
            MyProps mProp = fragment.privilegeProps.get(i);
            if (mProp.getStocktype() == 13 && TextUtils.equals(mProp.getGid(), gid)) {
               // For example, num 3 becomes 2 and the prop stays listed, while num 1 removes the
               // entry.
               if (mProp.getNum() > 1) {
                  mProp.setNum(mProp.getNum() - 1);
                  break;
               }
               fragment.privilegeProps.remove(mProp);
               fragment.allProps.remove(mProp);
               break;
            }
         }
      }
      if (fragment.privilegePropsAdapter != null) {
         fragment.privilegePropsAdapter.notifyDataSetChanged();
      }
      if (fragment.allPropsAdapter != null) {
         fragment.allPropsAdapter.notifyDataSetChanged();
      }
   }
}
