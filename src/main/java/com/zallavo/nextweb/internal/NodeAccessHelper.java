/*
 * Gives plugins paired accessors that resolve to the app itself, its client domain, its core
 * operations or its entity factory, and builds the unauthorized, impossible and undefined results
 * that callbacks report. Each *Error method only delegates to its plain twin, so both forms give
 * identical results. The results hold the wrapped source object and read its name, message or code
 * each time they are asked, not when they are built.
 */
package com.zallavo.nextweb.internal;

import io.nextweb.promise.exceptions.ImpossibleResult;
import io.nextweb.promise.exceptions.UnauthorizedResult;
import io.nextweb.promise.exceptions.UndefinedResult;

import one.core.api.CoreOperations;
import one.core.callback.result.ObjectNameResult;
import one.core.callback.result.ValueResult;
import one.core.domain.DomainContext;

import com.zallavo.nextweb.NextwebApp;

/**
 * Reaches what plugins work with through their app, and builds the results they report. The app
 * itself plays the session, engine and runtime roles.
 */
public class NodeAccessHelper {

	/**
	 * These four accessors all return the app unchanged, since it plays every one of these roles.
	 */
	public static NextwebApp getOnedbSession(final NextwebApp app) {
		return app;
	}

	public static NextwebApp getEngine(final NextwebApp app) {
		return app;
	}

	public static NextwebApp getPromises(final NextwebApp app) {
		return app;
	}

	public static NextwebApp getRuntimeContext(final NextwebApp app) {
		return app;
	}

	/**
	 * getClient and getExecutor both give the app's domain, which serves both for running tasks
	 * and as the domain of core calls.
	 */
	public static DomainContext getClient(final NextwebApp app) {
		return app.getDomain();
	}

	public static DomainContext getExecutor(final NextwebApp app) {
		return app.getDomain();
	}

	/**
	 * Both core accessors go through the app, which takes the operations from its domain's factory
	 * on each call.
	 */
	public static CoreOperations getCore(final NextwebApp app) {
		return app.getCore();
	}

	public static CoreOperations getCoreOperations(final NextwebApp app) {
		return app.getCore();
	}

	public static EntityFactory getFactory(final NextwebApp app) {
		return app.getFactory();
	}

	public static EntityFactory getNodeFactory(final NextwebApp app) {
		return app.getFactory();
	}

	/**
	 * The message is the name carried by the refused result; origin is whatever object reported
	 * it.
	 */
	public static UnauthorizedResult unauthorized(final Object origin, final ObjectNameResult result) {
		return new UnauthorizedResult() {

			@Override
			public String message() {
				return result.getName();
			}

			@Override
			public Object origin() {
				return origin;
			}
		};
	}

	public static UnauthorizedResult unauthorizedError(final Object origin,
			final ObjectNameResult result) {
		return unauthorized(origin, result);
	}

	/**
	 * The cause is the code of the value result, such as "nodewithaddressalreadydefined".
	 */
	public static ImpossibleResult impossible(final Object origin, final ValueResult result) {
		return new ImpossibleResult() {

			@Override
			public String message() {
				return result.getMessage();
			}

			@Override
			public Object origin() {
				return origin;
			}

			@Override
			public Object cause() {
				return result.getCode();
			}
		};
	}

	public static ImpossibleResult impossibleError(final Object origin, final ValueResult result) {
		return impossible(origin, result);
	}

	/**
	 * The uri goes into the message as text, so "a/b" gives "Node is not defined: [a/b]" and a
	 * null uri gives "[null]".
	 */
	public static UndefinedResult undefined(final Object origin, final String uri) {
		return new UndefinedResult() {

			@Override
			public String message() {
				return "Node is not defined: [" + uri + "]";
			}

			@Override
			public Object origin() {
				return origin;
			}
		};
	}

	public static UndefinedResult undefinedError(final Object origin, final String uri) {
		return undefined(origin, uri);
	}

}
