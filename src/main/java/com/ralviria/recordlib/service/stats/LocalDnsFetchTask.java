/*
 * Runs on an AsyncTask worker thread. It fetches a fixed endpoint, joins the response body into
 * one string, and hands that string to the owner's handleLocalDnsResponse. The owner's
 * onLocalDnsFetched is called afterwards whether or not the request succeeded.
 */
package com.ralviria.recordlib.service.stats;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class LocalDnsFetchTask extends AsyncTask<String, Void, Void> {
    final StreamReportManager owner;

    LocalDnsFetchTask(StreamReportManager owner) {
        this.owner = owner;
    }

    @Override
    protected Void doInBackground(String... urls) {
        URL url;
        HttpURLConnection conn = null;

        try {

            url = new URL("http://ldns-trace.example/getlocaldns");

            conn = (HttpURLConnection) url.openConnection();
            // The connect and read timeouts are both bounded, at 5 s.
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(5000);

            // getResponseCode sends the request and blocks within the timeouts above. A non-200
            // reply skips the handler but still reaches onLocalDnsFetched.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStreamReader in = new InputStreamReader(conn.getInputStream());
                BufferedReader buffer = new BufferedReader(in);
                String inputLine  = null;
                StringBuffer resultBuilder = new StringBuffer("");

                // readLine drops line terminators, so a body of "a\nb" reaches the handler as
                // "ab".
                while (((inputLine = buffer.readLine()) != null)) {
                    resultBuilder.append(inputLine);
                }

                owner.handleLocalDnsResponse(resultBuilder.toString());

                in.close();
                buffer.close();
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Runs on every path, including after a caught exception.
            if(conn != null) {
                conn.disconnect();
            }
        }

        // This call sits outside the try, so it runs after failures too, and it runs on the worker
        // thread.
        owner.onLocalDnsFetched();
        return null;
    }
}
