/*
 * Closes the given activity from any of three triggers: a dialog being cancelled, a dialog button
 * being clicked, or being run as a task; each one just calls finish on it.
 */
package cn.teldato.barcode.decode;

import android.app.Activity;
import android.content.DialogInterface;

public final class ActivityFinisher
  implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener, Runnable
{
  private final Activity activity;

  public ActivityFinisher(Activity activity)
  {
    this.activity = activity;
  }

  public final void onCancel(DialogInterface dialog)
  {
    this.activity.finish();
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    this.activity.finish();
  }

  public final void run()
  {
    this.activity.finish();
  }
}
