/*
 * Runnable queued by HttpConnector.send. It carries one request's URL, body and callback, and
 * performs the blocking post on the executor's thread when run.
 */
package nx.rpcclienturlconnection.internal.http;

import nx.rpcclienturlconnection.ResponseCallback;

class SendTask implements Runnable {

private final String url;
private final byte[] payload;
private final ResponseCallback callback;
final HttpConnector owner;

@Override
public void run() {
	owner.post(url, payload, callback);
}
SendTask(final HttpConnector owner, final String url, final byte[] payload, final ResponseCallback callback)
{
	super();
	this.owner = owner;
	this.url = url;
	this.payload = payload;
	this.callback = callback;
}}
