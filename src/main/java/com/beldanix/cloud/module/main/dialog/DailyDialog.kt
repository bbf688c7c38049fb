/*
 * An empty DialogLayer subclass, built from a Context, adding no behaviour.
 */
package com.beldanix.cloud.module.main.dialog

import android.content.Context
import per.goweii.anylayer.dialog.DialogLayer

class DailyDialog(context: Context) : DialogLayer(context){


}
