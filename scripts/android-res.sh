#!/usr/bin/env bash
# Unpacks the AAR dependencies (classes onto the class path, resources for aapt) and runs Debian's aapt
# to generate R for the app and each library package, plus the resources .ap_ that Robolectric loads.
# Called by pom.xml in generate-sources: android-res.sh <build dir> <project dir>
set -euo pipefail
B=$1; P=$2
FW=/usr/share/android-framework-res/framework-res.apk
U=$B/aar-unpacked; G=$B/generated-r
rm -rf "$U" "$G" "$B/resources.ap_"; mkdir -p "$U" "$G" "$B/classes" "$B/test-classes"

unpack() { # aar-file dest classes-dir
    local d=$2/$(basename "$1" .aar)
    mkdir -p "$d"; unzip -qo "$1" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$3"
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$3"; done
    return 0
}
main=" "
for a in $(find "$B/aars" -name '*.aar' | sort); do unpack "$a" "$U" "$B/classes"; main="$main$(basename "$a") "; done
if [ -d "$B/aars-test" ]; then
    for a in $(find "$B/aars-test" -name '*.aar' | sort); do
        case "$main" in *" $(basename "$a") "*) ;; *) unpack "$a" "$U-test" "$B/test-classes";; esac
    done
fi

# aapt v1 does not read some newer resource syntax: rewrite the unpacked copies.
find "$U" -path '*/res/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
    -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' \
    -e 's#<attr name="android:lStar"[[:space:]]*/>##g'
find "$U" -path '*/res/*' -name '*.xml' -not -path '*/res/values*' -print0 | xargs -0 -r sed -i -E \
    -e 's#"@id/#"@+id/#g' -e 's#android:lStar="[^"]*"##g'

args=(); pkgs=()
for d in "$U"/*/; do
    [ -d "$d/res" ] && args+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
assets=(); [ -d "$P/src/main/assets" ] && assets=(-A "$P/src/main/assets")
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --no-crunch -M "$P/src/main/AndroidManifest.xml" -I "$FW" \
    -S "$P/src/main/res" "${args[@]}" "${assets[@]}" --extra-packages "$extra" -J "$G" -F "$B/resources.ap_"

# androidx.core reads ColorStateListItem_android_lStar on SDK 31+; aapt v1 cannot declare it.
find "$G" -name R.java -print0 | xargs -0 -r grep -l 'ColorStateListItem_lStar' | while read -r r; do
    grep -q 'ColorStateListItem_android_lStar' "$r" || sed -i -E \
        's#^(\s*)public static final int ColorStateListItem_lStar *= *([0-9]+);#&\n\1public static final int ColorStateListItem_android_lStar = \2;#' "$r"
done
