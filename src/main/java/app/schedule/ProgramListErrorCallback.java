/*
 * Handles a failed program-list load. It empties the fragment's adapter and then picks a message.
 * With no active connection it shows the network failure whatever the error was. Otherwise an
 * IOException shows the connect failure and is logged, a TimeoutException shows the same message
 * unlogged, and any other error shows the parsing failure and is logged.
 */
package app.schedule;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import app.core.ErrorReporter;
import app.program.Program;

import com.gmail.ecogeo.tvschedule2.ProgramListFragment;
import com.gmail.ecogeo.tvschedule2.R;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeoutException;

public final class ProgramListErrorCallback
implements Consumer {
    public final ProgramListFragment fragment;

    @Override
    public final void accept(Object exception) {
        Throwable error = (Throwable) exception;
        ProgramScheduleAdapter adapter = fragment.adapter;
        ArrayList<Program> list = new ArrayList<>();
        // Clears the list so programs from an earlier load are not left on screen with the error.
        adapter.programs.clear();
        adapter.programs.addAll(list);
        adapter.notifyDataSetChanged();
        // Uses the application context to reach the system connectivity service.
        ConnectivityManager connectivityManager = (ConnectivityManager) fragment.requireContext().getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Counts as offline when the manager is missing, there is no active network, or it is not
        // connected.
        boolean connected = false;
        if (connectivityManager == null) {
            Log.w("TVGUIDE", "ConnectivityManager is not available!");
        } else {
            NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
                connected = true;
            }
        }
        // Connectivity is checked first, so an IOException while offline shows the network message
        // and is not logged.
        if (!connected) {
            fragment.showError(R.string.eco_fail_network);
        } else if (error instanceof IOException) {
            fragment.showError(R.string.eco_fail_connect);
            ErrorReporter.logError(error);
        } else if (error instanceof TimeoutException) {
            fragment.showError(R.string.eco_fail_connect);
        } else {
            fragment.showError(R.string.eco_fail_site_parsing);
            ErrorReporter.logError(error);
        }
    }

    public ProgramListErrorCallback(ProgramListFragment fragment) {
        this.fragment = fragment;
    }
}
