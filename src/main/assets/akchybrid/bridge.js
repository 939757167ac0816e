// AKJSBridge: the page calls native providers through prompt(), native answers through
// _executeCallbackFromNative and sends page events through _sendEventFromNative.
// Lines are joined without line breaks when injected: end every statement with a semicolon.
(function () {
    if (window.AKJSBridge) { return; }
    var callbacks = {};
    var listeners = {};
    var seq = 0;
    window.AKJSBridge = {
        call: function (event, params, callback) {
            var callbackId = '';
            if (typeof callback === 'function') {
                callbackId = 'cb_' + (++seq) + '_' + new Date().getTime();
                callbacks[callbackId] = callback;
            }
            prompt(JSON.stringify({ event: event, params: params || {}, callbackId: callbackId }));
        },
        on: function (event, listener) {
            (listeners[event] = listeners[event] || []).push(listener);
        },
        _executeCallbackFromNative: function (callbackId, data) {
            var callback = callbacks[callbackId];
            if (!callback) { return; }
            var response = typeof data === 'string' ? JSON.parse(data) : data;
            callback(response);
        },
        _sendEventFromNative: function (event) {
            var list = listeners[event] || [];
            for (var i = 0; i < list.length; i++) { list[i](event); }
        }
    };
    var ready = document.createEvent('Events');
    ready.initEvent('AKJSBridgeReady', false, false);
    document.dispatchEvent(ready);
})();
