#!/usr/bin/env bash
# Makes R.java for the app and for the store module (aani.appstore.apps) with Debian's aapt, from
# the project's manifest, res/ and assets/ and the res/ of each unpacked AAR, and tells Robolectric
# where the compiled resources are.
# Usage: aapt.sh <project root> <unpacked AARs> <target dir> <framework-res.apk>
set -euo pipefail
root=$1 aars=$2 target=$3 framework=$4
gen=$target/generated-sources/r
mkdir -p "$gen" "$target/generated-test-resources/com/android/tools"
args=() packages=aani.appstore.apps
for dir in "$aars"/*/; do
    [ -d "$dir/res" ] || continue
    args+=(-S "$dir/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    packages="$package:$packages"
done
aapt package -f -m -J "$gen" -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${args[@]}" \
    --auto-add-overlay --extra-packages "$packages" -A "$root/src/main/assets" \
    -I "$framework" -F "$target/resources.ap_"
echo "android_resource_apk=$target/resources.ap_" > "$target/generated-test-resources/com/android/tools/test_config.properties"
