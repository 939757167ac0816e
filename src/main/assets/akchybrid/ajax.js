// Hands the body of each POST to native (_mx_hook_ajax_name.postMessage) under an id that
// rides on the url as __mx_hook_id, so the proxied request can be sent with its body.
// Lines are joined without line breaks when injected: end every statement with a semicolon.
(function () {
    if (!window._mx_hook_ajax_name || XMLHttpRequest.prototype._mxHooked) { return; }
    var open = XMLHttpRequest.prototype.open;
    var send = XMLHttpRequest.prototype.send;
    var seq = 0;
    XMLHttpRequest.prototype._mxHooked = true;
    XMLHttpRequest.prototype.open = function (method, url) {
        var args = Array.prototype.slice.call(arguments);
        this._mxHookId = null;
        if (String(method).toUpperCase() === 'POST') {
            this._mxHookId = 'h' + (++seq) + '_' + new Date().getTime();
            args[1] = url + (String(url).indexOf('?') < 0 ? '?' : '&') + '__mx_hook_id=' + this._mxHookId;
        }
        return open.apply(this, args);
    };
    XMLHttpRequest.prototype.send = function (body) {
        if (this._mxHookId && body != null) {
            window._mx_hook_ajax_name.postMessage(this._mxHookId, typeof body === 'string' ? body : JSON.stringify(body), '');
        }
        return send.apply(this, arguments);
    };
})();
