/* Page set-up before the other scripts: reading margins and the look of the line being played. */
(function () {
    if (document.getElementById("read-style")) {
        return;
    }
    var style = document.createElement("style");
    style.id = "read-style";
    style.textContent = "body{margin:12px;line-height:1.6;} .line .time{color:#888888;} .line.current .text{color:#B80000;}";
    document.getElementsByTagName("head")[0].appendChild(style);
})();
