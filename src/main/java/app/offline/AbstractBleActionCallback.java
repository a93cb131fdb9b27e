/*
 * Abstract Void-typed ActionCallback that adds a public text field, initially empty.
 */
package app.offline;

import com.melrivio.quanorex.ble.action.ActionCallback;

public abstract class AbstractBleActionCallback implements ActionCallback<Void> {
  public String text = "";
}
