#!/usr/bin/env bash
# Run by Maven (generate-sources). Unpacks the AARs that copy-dependencies put in target/aars: their classes go into
# target/classes (Maven puts no AAR on a class path), their assets beside the app's. Then Debian's aapt links the app's
# and every AAR's resources into target/app.ap_ (the resource apk Robolectric loads) and writes the libraries' R
# classes; the app's R is src/main/java/.../R.java, whose numbers res/values/public.xml pins.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
fw=/usr/share/android-framework-res/framework-res.apk
[ -f "$fw" ] || { echo "resources.sh: $fw missing (apt-get install aapt android-framework-res)" >&2; exit 1; }
rm -rf "$t/aar" "$t/assets" "$t/generated-sources/r"
mkdir -p "$t/aar" "$t/classes" "$t/assets" "$t/generated-sources/r"
cp -r src/main/assets/. "$t/assets/"
res=()
pkgs=()
for a in "$t"/aars/*.aar; do
    d="$t/aar/$(basename "$a" .aar)"
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$t/classes"; fi
    if [ -d "$d/assets" ]; then cp -r "$d/assets/." "$t/assets/"; fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # Debian's aapt wants <item type="id" name="x"/> where some AARs write <id name="x"/>
        find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
            -e 's#<id name="([^"]*)">[[:space:]]*</id>#<item type="id" name="\1"/>#g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]:1}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A "$t/assets" \
    --custom-package "${pkgs[0]}" --extra-packages "$extra" -I "$fw" -J "$t/generated-sources/r" -F "$t/app.ap_"
