/* Word look-up: a tap on a word of the article hands the word and the tap's position to
   readBrowserApi.showTranslate; a tap beside the words calls readBrowserApi.hideTranslate. */
(function () {
    if (window.catchwordReady) {
        return;
    }
    window.catchwordReady = true;
    function isLetter(c) {
        return /[A-Za-z'\-]/.test(c);
    }
    document.addEventListener("click", function (e) {
        if (e.target.className === "time") {
            return;
        }
        var range = document.caretRangeFromPoint ? document.caretRangeFromPoint(e.clientX, e.clientY) : null;
        if (!range || range.startContainer.nodeType !== 3) {
            readBrowserApi.hideTranslate();
            return;
        }
        var text = range.startContainer.textContent;
        var start = range.startOffset;
        var end = range.startOffset;
        while (start > 0 && isLetter(text.charAt(start - 1))) {
            start--;
        }
        while (end < text.length && isLetter(text.charAt(end))) {
            end++;
        }
        var word = text.substring(start, end);
        if (word) {
            readBrowserApi.showTranslate(word, String(e.clientX), String(e.clientY));
        } else {
            readBrowserApi.hideTranslate();
        }
    }, false);
})();
