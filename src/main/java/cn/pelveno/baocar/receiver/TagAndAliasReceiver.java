/*
 * Receives a broadcast and reads its extras into a local, taking no further action.
 */
package cn.pelveno.baocar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TagAndAliasReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

	}

}
