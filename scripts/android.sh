#!/bin/bash
# Android build steps that Maven has no plugin for, run by pom.xml:
#   unpack <target>  unzips every AAR that Maven copied to <target>/aars and puts its classes on the class path
#   aapt <target>    links src/main/res with the AARs' resources by Debian's aapt: R.java for the app's packages
#                    and each AAR's package (one set of ids), the resource apk and Robolectric's test config
set -e
step=$1
out=$2
base=$(cd "$(dirname "$0")/.." && pwd)
app_packages="com.sollano.common:com.sollano.main:com.sollano.me:com.sollano.download:com.sollano.videoplayer:com.sollano.vimeo"

case "$step" in
unpack)
  rm -rf "$out/app-src"
  mkdir -p "$out/classes" "$out/aar"
  for aar in "$out"/aars/*.aar; do
    dir="$out/aar/$(basename "$aar" .aar)"
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir"; mkdir -p "$dir"
      unzip -qo "$aar" -d "$dir"
    fi
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d "$out/classes" -x 'META-INF/MANIFEST.MF' || true
    done
  done
  ;;
aapt)
  gen="$out/generated-sources/r"
  rm -rf "$gen"; mkdir -p "$gen"
  res_args=(-S "$base/src/main/res")
  packages="$app_packages"
  for dir in "$out"/aar/*/; do
    # the androidx AARs serve only Play services' classes; their resources repeat the support library's
    case "$(basename "$dir")" in androidx.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
      res_args+=(-S "$dir/res")
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
      packages="$packages:$pkg"
    fi
  done
  assets=()
  [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
  aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$base/src/main/AndroidManifest.xml" "${res_args[@]}" "${assets[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$packages" -J "$gen" -F "$out/resources.ap_"
  mkdir -p "$out/test-classes/com/android/tools"
  cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$out/resources.ap_
android_merged_assets=$base/src/main/assets
PROPS
  ;;
esac
