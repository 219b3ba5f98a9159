/* Hands each line of the article and its start time to the app (readBrowserApi.addLine), seeks the
   sound when a line's time is tapped (readBrowserApi.play), and highlights the line the app selects
   (window.playController.selectLine). */
(function () {
    if (window.playController) {
        return;
    }
    function toMillis(time) {
        var parts = time.split(":");
        return ((parseInt(parts[0], 10) * 60 + parseInt(parts[1], 10)) * 60 + parseInt(parts[2], 10)) * 1000;
    }
    var lines = $(".line");
    lines.each(function () {
        var time = this.getAttribute("data-time");
        readBrowserApi.addLine($(this).find(".text").text(), time);
        $(this).find(".time").click(function () {
            readBrowserApi.play(String(toMillis(time)), time);
        });
    });
    window.playController = {
        selectLine: function (text) {
            lines.each(function () {
                this.className = $(this).find(".text").text() === text ? "line current" : "line";
            });
        }
    };
})();
