/*
 * Second step of the post chain: withApiKey stores the key and copies all state into a new
 * CallbackRequest.
 */
package one.core.requests;

public class ApiKeyRequest extends BaseRequest {

    public ApiKeyRequest(BaseRequest r) {
        super(r);
    }

    public CallbackRequest withApiKey(String apiKey) {
        assert apiKey != null;

        this.apiKey = apiKey;
        return new CallbackRequest(this);
    }
}
