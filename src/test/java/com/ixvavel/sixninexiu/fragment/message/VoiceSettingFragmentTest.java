/*
 * Opens the voice-call settings page inside SubPageActivity with a faked two-option config, then
 * clicks the second option's check box. It checks the request that click sends and the check
 * states that follow. Rows are read through a helper that builds and binds holders straight from
 * the adapter, so the list never has to be laid out.
 */
package com.ixvavel.sixninexiu.fragment.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.ixvavel.sixninexiu.AppGlobals;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.SubPageActivity;
import com.ixvavel.sixninexiu.common.net.HallFakeApi;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Voice-call settings: the options load under their title row, and choosing another one switches it on and the others off. */
@RunWith(RobolectricTestRunner.class)
public class VoiceSettingFragmentTest {

    /**
     * Creates a new holder of the row's view type and binds it at that position, so each call
     * shows the adapter's data at that moment. Holders from earlier calls are not refreshed, which
     * is why the check states are read from fresh calls after the click.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void choosingAnotherOptionSwitchesToIt() throws Exception {
        HallFakeApi api = HallFakeApi.install()
                .reply("/tcmsg/imVoice/getUserConfig", "{\"code\":200,\"data\":["
                        + "{\"index\":1,\"option\":\"all\",\"optioname\":\"所有人\",\"value\":1},"
                        + "{\"index\":2,\"option\":\"friend\",\"optioname\":\"仅好友\",\"value\":2}]}")
                .reply("/tcmsg/imVoice/setImVoice", "{\"code\":200,\"message\":\"ok\"}");
        Intent intent = new Intent(AppGlobals.appContext, SubPageActivity.class);
        intent.putExtra("CLASSFRAMENT", VoiceSettingFragment.class);
        SubPageActivity activity = Robolectric.buildActivity(SubPageActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.tim_voiceset_recycle);
        // Three rows means the title row plus the two options from the reply, so position 2 is the
        // second option and position 1 is the first.
        HallFakeApi.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);

        assertEquals("2.仅好友", ((TextView) row(list, 2).itemView.findViewById(R.id.item_voiceset_tv_name)).getText().toString());
        row(list, 2).itemView.findViewById(R.id.item_voiceset_check).performClick();
        HallFakeApi.await(() -> "设置成功!".equals(ShadowToast.getTextOfLatestToast()));

        String sent = api.requestsTo("/tcmsg/imVoice/setImVoice").get(0);
        // Passing the request as the message shows what was sent if the check fails. The 2 matches
        // the chosen option, whose index and value are both 2.
        assertTrue(sent, sent.contains("type=2") && sent.contains("onoff=1"));
        assertTrue(((CheckBox) row(list, 2).itemView.findViewById(R.id.item_voiceset_check)).isChecked());
        // The first option, bound again after the switch, must now be off, so only one option
        // stays checked.
        assertEquals(false, ((CheckBox) row(list, 1).itemView.findViewById(R.id.item_voiceset_check)).isChecked());
    }
}
