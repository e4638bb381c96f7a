(function () {
  var ids = window.Android ? Android.getDocumentIds().split(", ") : [];
  for (var i = 0; i < ids.length; i++) {
    var player = document.getElementById(ids[i]);
    if (player) {
      document.body.innerHTML = "";
      document.body.appendChild(player);
      return;
    }
  }
})();
