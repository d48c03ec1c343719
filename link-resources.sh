#!/usr/bin/env bash
# Called by Maven (pom.xml) before compiling: unpacks the AARs that the dependency plugin copied to
# target/aar and target/test-aar, puts their classes where javac and surefire see them, links the
# app's res/ with theirs through Debian's aapt into target/resources.ap_ and compiles the
# libraries' R classes. The committed R.java stays the app's R.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf aar-unpacked gen && mkdir -p aar-unpacked gen classes test-classes
for aar in test-aar/*.aar; do
    unzip -p "$aar" classes.jar > test-aar/classes.jar && unzip -qo test-aar/classes.jar -d test-classes
done
for aar in aar/*.aar; do
    dir=aar-unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d classes
    done
    packages="${packages:+$packages:}$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | cut -d'"' -f2)"
    [ -d "$dir/res" ] && resources+=(-S "$dir/res")
done
# aapt1 reads neither <id name="x"/> nor a format on a redefined android: attribute.
find aar-unpacked -path '*/res/values*' -name '*.xml' -exec sed -i -E \
    -e 's/<id name=/<item type="id" name=/g' \
    -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' {} +
# aapt1 wants each @+id of the libraries declared in values.
ids=aar-unpacked/ids/res/values/ids.xml
mkdir -p "$(dirname $ids)"
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' aar-unpacked/*/res | sort -u | sed -E 's|@\+id/(.*)|<item type="id" name="\1"/>|'
    echo '</resources>'
} > $ids
aapt package -f --auto-add-overlay --no-version-vectors -M ../src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S ../src/main/res "${resources[@]}" \
    -S aar-unpacked/ids/res --extra-packages "$packages" -m -J gen -F resources.ap_
rm gen/de/tortalin/artnet_receiver/R.java
javac -nowarn -d classes $(find gen -name R.java)
