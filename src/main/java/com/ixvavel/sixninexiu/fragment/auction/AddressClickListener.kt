/*
 * Opens the address editor in SubPageActivity when the address area of an auction order detail is
 * clicked, unless the order status is "1" through "4". With fromType 1 it sends the fragment's own
 * address when one is set. Otherwise it needs a loaded order whose sell_type is "1": it builds an
 * address from the order's fields when province, city and county are all non-empty, and it always
 * sends order_id. The fragment's order, address and fromType are read at click time.
 */
package com.ixvavel.sixninexiu.fragment.auction

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.ixvavel.sixninexiu.activity.SubPageActivity
import com.ixvavel.sixninexiu.bean.AuctionAddressData

internal class AddressClickListener(private val fragment: AuctionOrderDetailFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // TextUtils.equals gives false for null against "1", so a null order or status does not
        // block the click here.
        if (TextUtils.equals(fragment.order?.status, "1") ||
            TextUtils.equals(fragment.order?.status, "2") ||
            TextUtils.equals(fragment.order?.status, "3") ||
            TextUtils.equals(fragment.order?.status, "4")
        ) {
            return
        }
        if (fragment.fromType == 1) {
            val intent = Intent(fragment.context, SubPageActivity::class.java)
            // A Class is Serializable, so the fragment type goes in the extra under
            // "CLASSFRAMENT".
            intent.putExtra("CLASSFRAMENT", AddressEditFragment::class.java)
            fragment.address?.let {
                val bundle2 = Bundle()
                bundle2.putParcelable("address", fragment.address)
                intent.putExtra("bundle", bundle2)
            }
            fragment.startActivity(intent)
        } else {
            // With no order loaded, or a sell_type other than "1", the click does nothing.
            fragment.order?.let {
                if (TextUtils.equals(fragment.order?.sell_type, "1")) {
                    val intent = Intent(fragment.context, SubPageActivity::class.java)
                    intent.putExtra("CLASSFRAMENT", AddressEditFragment::class.java)
                    val bundle = Bundle()
                    // If any of the three region fields is empty, no address goes in the bundle
                    // and only order_id is sent.
                    if (!TextUtils.isEmpty(fragment.order?.province)
                        && !TextUtils.isEmpty(fragment.order?.city)
                        && !TextUtils.isEmpty(fragment.order?.county)
                    ) {
                        bundle.putParcelable(
                            "address", AuctionAddressData(
                                fragment.order!!.province,
                                fragment.order!!.city,
                                fragment.order!!.county,
                                fragment.order!!.detail,
                                fragment.order!!.addressee,
                                fragment.order!!.phone
                            )
                        )
                    }
                    bundle.putString("order_id", fragment.order?.order_id)
                    intent.putExtra("bundle", bundle)
                    fragment.startActivity(intent)
                }
            }
        }
    }

}
