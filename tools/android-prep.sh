#!/bin/bash
# Called by Maven (exec-maven-plugin, generate-sources) after maven-dependency-plugin has copied
# every AAR dependency to target/aar/<scope>/<artifactId>.aar.
#  - puts each AAR's classes.jar (and libs/*.jar) into target/classes (test-scope AARs: target/test-classes)
#  - runs aapt over src/main/res + every AAR's res: R.java for the app and for each AAR package
#    (target/generated-sources/r) and the compiled resources target/resources.ap_ that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null || [ ! -f "$FW" ]; then
  if [ "$(id -u)" = 0 ] && command -v apt-get >/dev/null; then
    echo "android-prep: installing aapt android-framework-res unzip (Debian)"
    apt-get update -q >/dev/null
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res unzip >/dev/null
  else
    echo "android-prep: needs 'apt-get install aapt android-framework-res unzip'" >&2; exit 1
  fi
fi
T=target
GEN=$T/generated-sources/r
trap 'rm -rf "$T/aar"' EXIT # so that the next build sees only the AARs it copies itself
rm -rf "$GEN" "$T/aar-x"; mkdir -p "$GEN" "$T/classes" "$T/test-classes"
res=(-S src/main/res); assets=()
# R classes that the app's own module files import (library modules merged into this app)
pkgs=(com.oasismedical.comment_lib com.lannorio.imagecaptcha com.tencent.qcloud.tim.push com.tencent.qcloud.tuikit.tuichat)
[ -d src/main/assets ] && assets+=(-A src/main/assets)
for aar in "$T"/aar/*/*.aar; do
  scope=$(basename "$(dirname "$aar")")
  lib=$T/aar-x/$scope/$(basename "$aar" .aar)/
  mkdir -p "$lib" && unzip -qo "$aar" -d "$lib"
  dest=$T/classes; [ "$scope" = test ] && dest=$T/test-classes
  for jar in "$lib"classes.jar "$lib"libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$dest"
  done
  case "$(basename "$aar")" in com.android.support.*) continue ;; esac # old support library: classes only
  [ -d "$lib"assets ] && assets+=(-A "${lib}assets")
  if [ -d "$lib"res ] && [ -n "$(ls -A "$lib"res)" ]; then
    # aapt (v1) lacks AAPT2's <id name="x"/> shorthand and takes <attr format=".." name="android:x"/>
    # inside a declare-styleable for a second definition of a framework attr
    find "$lib"res -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g' {} +
    res+=(-S "${lib}res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$lib"AndroidManifest.xml | head -1)")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay -I "$FW" -M src/main/AndroidManifest.xml "${res[@]}" "${assets[@]}" \
  ${extra:+--extra-packages "$extra"} -J "$GEN" -F "$T/resources.ap_"
echo "android-prep: $(( ${#res[@]} / 2 )) res dirs, R for app + ${extra:-none}"
