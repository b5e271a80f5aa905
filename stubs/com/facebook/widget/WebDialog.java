// Stand-in for Facebook Android SDK 3.x (com.facebook.widget.WebDialog): the requests and feed dialogs as a plain
// Dialog showing the texts and recipients with Send and Cancel buttons. Send stores the request (or feed post) in
// FacebookService's Graph store under a new id and answers it; Cancel answers FacebookOperationCanceledException.
package com.facebook.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.FacebookService;
import com.facebook.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class WebDialog extends Dialog {
    public interface OnCompleteListener {
        void onComplete(Bundle values, FacebookException error);
    }

    private static final String CANCELED = "User canceled the dialog";

    private final boolean feed;
    private final Bundle params;
    private final OnCompleteListener listener;
    private final List<String> recipients = new ArrayList<>();
    private boolean answered;

    private WebDialog(Context context, boolean feed, Bundle params, OnCompleteListener listener) {
        super(context);
        this.feed = feed;
        this.params = params == null ? new Bundle() : params;
        this.listener = listener;
        String to = this.params.getString("to");
        JSONObject friendsEdge = FacebookService.get("me/friends");
        if (!TextUtils.isEmpty(to)) {
            recipients.addAll(Arrays.asList(to.split(",")));
        } else if (!feed && friendsEdge != null) {
            JSONArray friends = friendsEdge.optJSONArray("data");
            for (int i = 0; friends != null && i < friends.length(); i++) {
                JSONObject friend = friends.optJSONObject(i);
                if (friend != null && friend.has("id")) {
                    recipients.add(friend.optString("id"));
                }
            }
        }

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        for (String key : new String[] {"title", "name", "caption", "message", "description", "link"}) {
            if (this.params.getString(key) != null) {
                layout.addView(text(context, this.params.getString(key)));
            }
        }
        if (!feed) {
            layout.addView(text(context, "To: " + TextUtils.join(", ", recipients)));
        }
        Button send = new Button(context);
        send.setText("Send");
        send.setOnClickListener(v -> send());
        layout.addView(send);
        Button cancel = new Button(context);
        cancel.setText("Cancel");
        cancel.setOnClickListener(v -> answer(null, new FacebookOperationCanceledException(CANCELED)));
        layout.addView(cancel);
        setContentView(layout);
        setOnCancelListener(d -> answer(null, new FacebookOperationCanceledException(CANCELED)));
    }

    private static TextView text(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        return view;
    }

    private void send() {
        if (FacebookService.isOffline()) {
            answer(null, new FacebookException("net::ERR_NAME_NOT_RESOLVED"));
            return;
        }
        String id = FacebookService.newId();
        Bundle values = new Bundle();
        try {
            JSONObject stored = new JSONObject();
            for (String key : params.keySet()) {
                if (params.get(key) != null) {
                    stored.put(key, params.get(key).toString());
                }
            }
            JSONObject me = FacebookService.get("me");
            JSONObject from = new JSONObject().put("id", FacebookService.getUserId());
            stored.put("id", id).put("from", me == null ? from : from.put("name", me.optString("name")));
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US);
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            stored.put("created_time", iso.format(new Date()));
            if (feed) {
                values.putString("post_id", id);
            } else {
                JSONArray to = new JSONArray();
                values.putString("request", id);
                for (int i = 0; i < recipients.size(); i++) {
                    values.putString("to[" + i + "]", recipients.get(i));
                    to.put(new JSONObject().put("id", recipients.get(i)));
                }
                stored.put("to", to);
            }
            FacebookService.put(id, stored);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(values, null);
    }

    private void answer(Bundle values, FacebookException error) {
        if (answered) {
            return;
        }
        answered = true;
        dismiss();
        if (listener != null) {
            listener.onComplete(values, error);
        }
    }

    static class Builder<B extends Builder<B>> {
        private final Context context;
        private final Bundle params;
        private final boolean feed;
        private OnCompleteListener listener;

        Builder(Context context, Bundle params, boolean feed) {
            this.context = context;
            this.params = params;
            this.feed = feed;
        }

        @SuppressWarnings("unchecked")
        public B setOnCompleteListener(OnCompleteListener listener) {
            this.listener = listener;
            return (B) this;
        }

        public WebDialog build() {
            return new WebDialog(context, feed, params, listener);
        }
    }

    public static class RequestsDialogBuilder extends Builder<RequestsDialogBuilder> {
        public RequestsDialogBuilder(Context context, Session session, Bundle params) {
            // The session is ignored, so a closed or null one is accepted, whereas SDK 3.x's
            // builder throws FacebookException for a session that is not open.
            super(context, params, false);
        }
    }

    public static class FeedDialogBuilder extends Builder<FeedDialogBuilder> {
        public FeedDialogBuilder(Context context, Session session, Bundle params) {
            // The session is ignored here too, where SDK 3.x throws FacebookException for a
            // session that is not open.
            super(context, params, true);
        }
    }
}
