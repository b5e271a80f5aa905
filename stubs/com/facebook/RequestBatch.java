// Stand-in for Facebook Android SDK 3.x (com.facebook.RequestBatch): runs its requests in order on the main looper,
// resolving "{result=<entry name>:$.id}" from earlier entries, then calls back each request in order.
package com.facebook;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RequestBatch {
    private final List<Request> requests = new ArrayList<>();

    public boolean add(Request request) {
        return requests.add(request);
    }

    /**
     * Returns nothing, unlike SDK 3.x, whose executeAsync returns the RequestAsyncTask it starts.
     */
    public void executeAsync() {
        List<Request> batch = new ArrayList<>(requests);
        FacebookService.onMain(() -> {
            Map<String, String> batchIds = new HashMap<>();
            List<Response> responses = new ArrayList<>();
            for (Request request : batch) {
                responses.add(request.execute(batchIds));
            }
            for (int i = 0; i < batch.size(); i++) {
                batch.get(i).complete(responses.get(i));
            }
        });
    }
}
