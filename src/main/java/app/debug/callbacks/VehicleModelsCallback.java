/*
 * Shows the result of the vehicle-models request on the debug activity. On success it shows a
 * toast, then replaces the log view with a header line and one line per model's toString(). On
 * failure it shows the error name in the toast and the error's message resource in the log view.
 */
package app.debug.callbacks;

import com.melrivio.quanorex.activities.DebugActivity;
import com.melrivio.quanorex.sdk.api.ApiCallback;
import com.melrivio.quanorex.sdk.model.vlg.VlgErrorsEnum;
import com.melrivio.quanorex.sdk.model.vlg.VlgVehicleModel;

import java.util.List;

public class VehicleModelsCallback implements ApiCallback {

    public final DebugActivity activity;

    public VehicleModelsCallback(final DebugActivity activity) {
        this.activity = activity;
    }

     //===============================================
      // ApiCallback implementation
      //===============================================

      @Override
      public void onFailure(final VlgErrorsEnum error) {
          // Toast
          DebugActivity.showToast(activity, "call Failure : " + error.name());
          // Log response message
          activity.logTextView.setText("getVehicleModels : " + activity.getString(error.getMessageResource()));
      }

    @Override
    public void onSuccess(final Object result) {
        // Unchecked cast: element types are checked only as the loop reads each element.
        List<VlgVehicleModel> resultVehicleModels = (List<VlgVehicleModel>) result;

        // Toast
        DebugActivity.showToast(activity, "call Success");

        StringBuilder listBuilder = new StringBuilder();

        // Build vehicle models list string
        listBuilder.append("getVehicleModels :").append("\n");
        // Each model ends with a newline; an empty list leaves only the header line, and a null
        // result throws here after the toast has already been shown.
        for (VlgVehicleModel model : resultVehicleModels) {
            listBuilder.append(model.toString()).append("\n");
        }
        // Log response message
        activity.logTextView.setText(listBuilder.toString());

    }
}
