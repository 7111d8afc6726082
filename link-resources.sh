#!/usr/bin/env bash
# Maven's process-sources phase: the AARs in target/aars give their classes to target/classes, and
# Debian's aapt2 links their res with the app's into target/app.apk, the app's ids pinned to the
# committed R.java (the only app R). The libraries' R classes come from the same link.
set -e
cd target
rm -rf aar flat r attr && mkdir -p aar flat r classes attr/values
for a in aars/*.aar; do
  n=$(basename "$a" .aar)
  unzip -qo "$a" -d "aar/$n"
  [ ! -f "aar/$n/classes.jar" ] || unzip -qo "aar/$n/classes.jar" -d classes
  if [ -s "aar/$n/R.txt" ]; then
    packages+=$(sed -n 's/.*package="\([^"]*\)".*/\1:/p' "aar/$n/AndroidManifest.xml")
    [ ! -d "aar/$n/res" ] || { aapt2 compile --dir "aar/$n/res" -o "flat/$n.zip"; overlays+=(-R "flat/$n.zip"); }
  fi
done
# Debian's framework-res is API 29: this declares API 31's android:dataExtractionRules by its id.
echo '<resources><attr name="dataExtractionRules" format="reference" />
<public type="attr" name="dataExtractionRules" id="0x0101063e" /></resources>' > attr/values/attr.xml
echo '<manifest package="android" />' > attr.xml
aapt2 compile --dir attr -o flat/attr.zip
aapt2 link --manifest attr.xml -o attr.apk flat/attr.zip
awk '/class [a-z]+ /{type = $5} /static int/{name = $4; if (type == "style") gsub("_", ".", name);
  printf "com.dalmevex.counting:%s/%s = 0x%x\n", type, name, $6}' ../src/main/java/com/dalmevex/counting/R.java > ids.txt
aapt2 compile --dir ../src/main/res -o flat/app.zip
aapt2 link -o app.apk --manifest ../src/main/AndroidManifest.xml --auto-add-overlay --stable-ids ids.txt \
  -I /usr/share/android-framework-res/framework-res.apk -I attr.apk \
  --extra-packages "${packages%:}" --java r "${overlays[@]}" -R flat/app.zip
rm -r r/com/dalmevex
javac -nowarn -d classes $(find r -name R.java)
