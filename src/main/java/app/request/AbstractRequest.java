/*
 * Base request that, when executed, builds a request carrying the provider's token and the
 * config's id and hands it to the subclass's send method; without a token provider it reports an
 * error built from the config instead.
 */
package app.request;

import token.TokenProvider;

import android.content.Context;

import errors.ErrorHandler;

import api.RequestConfig;

import http.Request;

import auth.AuthRequest;

import errors.ErrorFactory;

import api.RequestHandler;

import api.ResponseCallback;

public abstract class AbstractRequest implements RequestHandler {

    protected Context context;
    protected RequestConfig config;
    protected TokenProvider tokenProvider;
    protected ErrorHandler errorHandler;

    public AbstractRequest(Context context, RequestConfig config, TokenProvider tokenProvider, ErrorHandler errorHandler) {
        this.context = context;
        this.config = config;
        this.tokenProvider = tokenProvider;
        this.errorHandler = errorHandler;
    }

    @Override
    public void execute(ResponseCallback callback) {
        // Reads the field once, so the null check and the getToken call use the same provider.
        TokenProvider provider = this.tokenProvider;
        if (provider != null) {
            // The token is fetched anew on every execute call.
            AuthRequest authReq = new AuthRequest(provider.getToken(), config.getId());
            send(callback, new Request.RequestBuilder().setAuthRequest(authReq).build());
        } else {
            // On this path the callback is not invoked; only the error handler hears of the
            // failure.
            errorHandler.handleError(ErrorFactory.fromConfig(this.config));
        }
    }

    /**
     * Subclasses do the actual sending; execute calls this with the auth request already attached.
     */
    protected abstract void send(ResponseCallback callback, Request request);
}
