/*
 * Shows a medication dose calculator by making a WebView the activity's whole screen and loading
 * an inline HTML page whose script does all the math. Picking a form in the dropdown rewrites the
 * inputs paragraph with that form's number fields and assigns an oninput handler to that
 * paragraph. The handler recomputes the dose into the output paragraph on every edit. Nothing is
 * passed back to Kotlin, and JavaScript must be enabled before the load or the dropdown does
 * nothing.
 */
package com.example.myhtmlapp

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built in code rather than from a layout, and the same instance is then used as the
        // content view and configured below.
        val webView = WebView(this)
        setContentView(webView)
        // Tablets give podat / tableta, so 500 mg with 250 mg tablets gives 2 and the word
        // "tablety"; exactly 1 gives "tabletu", and 0.5 or 5 and above give "tablet". Solution
        // gives podat / dva * jedna, so 50 mg from 5 ml holding 100 mg gives 2.5 ml. Powder gives
        // podat / (ampule / fyziologicky), so 1000 mg in 10 ml is 100 mg/ml, and 250 mg gives 2.5
        // ml. Field values are strings, and with loose equality an empty field also equals 0.
        // Assigning oninput replaces the previous form's handler.
        val htmlContent = """
<!DOCTYPE html>
<html lang="en">
<head>
<meta charset="UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1.0">
<title>Nurse counting</title>
</head>
<body>
<h1>Počítání léků</h1>
<select id="select" required>
<option value=""></option>
<option value="tablety">Tablety💊</option>
<option value="roztok">Roztok💦</option>
<option value="prášek">Prášek💭</option>
</select><br>
<p id="inputs"></p>
<p id="output"></p>
<script>
document.getElementById("select").addEventListener('change', function() {
if(this.value == ""){
document.getElementById("inputs").innerHTML = "";
document.getElementById("output").innerHTML = "";
}
if(this.value == "tablety") {
document.getElementById("inputs").innerHTML = "1 tableta💊 obsahuje <input type='number' name='tableta' required autocorrect='off' autocapitalize='off'> mg <br>Podat <input type='number' name='podat' required autocorrect='off' autocapitalize='off'> mg";
document.getElementById("inputs").oninput = function() {
let tableta = document.getElementsByName("tableta")[0].value;
let podat = document.getElementsByName("podat")[0].value;
if(tableta == 0 || podat == 0) {
document.getElementById("output").innerHTML = "";
return;
}
let vysledek = podat / tableta;
let text = (vysledek == 1) ? "tabletu" : (vysledek > 1 && vysledek < 5) ? "tablety" : "tablet";
document.getElementById("output").innerHTML = "Podat <b>" + vysledek + " " + text + "💊</b>";
};
}
if(this.value == "roztok") {
document.getElementById("inputs").innerHTML = "<input type='number' name='jedna' required autocorrect='off' autocapitalize='off'> ml roztoku💦 obsahuje <input type='number' name='dva' required autocorrect='off' autocapitalize='off'> mg léku<br>Podat <input type='number' name='podat' required autocorrect='off' autocapitalize='off'> mg";
document.getElementById("inputs").oninput = function() {
let jedna = document.getElementsByName("jedna")[0].value;
let dva = document.getElementsByName("dva")[0].value;
let podat = document.getElementsByName("podat")[0].value;
if(jedna == "" || dva == 0 || podat == 0) {
document.getElementById("output").innerHTML = "";
return;
}
let vysledek = podat / dva * jedna;
document.getElementById("output").innerHTML = "Podat <b>" + vysledek + " ml💦</b> z roztoku";
};
}
if(this.value == "prášek") {
document.getElementById("inputs").innerHTML = "1 ampule prášku💭 obsahuje <input type='number' name='ampule' required autocorrect='off' autocapitalize='off'> mg<br>Přidám do <input type='number' name='fyziologicky' required autocorrect='off' autocapitalize='off'> ml fyziologického roztoku🧪<br>Mám podat <input type='number' name='podat' required autocorrect='off' autocapitalize='off'> mg";
document.getElementById("inputs").oninput = function() {
let ampule = document.getElementsByName("ampule")[0].value;
let fyziologicky = document.getElementsByName("fyziologicky")[0].value;
let podat = document.getElementsByName("podat")[0].value;
if(ampule == 0 || fyziologicky == 0 || podat == 0) {
document.getElementById("output").innerHTML = "";
return;
}
let x = ampule / fyziologicky;
let vysledek = podat / x;
document.getElementById("output").innerHTML = "Podat <b>" + vysledek + " ml</b> z roztoku💦";
};
}
});
</script>
</body>
<style>
html{
margin: 8px;
margin-top: 20px;
padding: 5px;
background-color: black;
color: white;
text-align: left;
font-size: 25px;
}
h1{
font-size: 40px;
text-align: center;
}
select, input{
background-color: white;
color: black;
border: 1px solid white;
border-radius: 5px;
padding: 5px;
font-size: 15px;
}
input{
width: 65px;
}
select{
width: 200px;
text-align: center;
position: relative;
left: 50%;
transform: translateX(-50%);
}
</style>
</html>


        """.trimIndent()
        // Without this the inline script never runs.
        webView.settings.javaScriptEnabled = true
        // A plain client keeps any navigation inside this WebView instead of opening another app.
        webView.webViewClient = WebViewClient()
        // The UTF-8 argument makes the Czech diacritics and emoji in the page decode correctly.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
    }
}
