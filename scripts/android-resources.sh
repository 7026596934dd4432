#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aar: their classes go into
# target/classes, their resources beside the app's into one aapt call that writes every R class
# (target/generated-sources/r) and the resource table Robolectric reads (target/resources.ap_).
# Argument: the app's own R packages, ':'-separated.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
# target/classes starts empty each build, so a class whose source went back to pending/ can't linger
rm -rf $t/classes
mkdir -p $t/classes $t/aar-unpacked $t/generated-sources/r
res_args=() packages="$1"
for aar in $t/aar/*.aar; do
  [ -e "$aar" ] || continue
  name=$(basename "$aar" .aar) dir=$t/aar-unpacked/$name
  if [ ! -e "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    # aapt 10 reads no <id name=.../> inside values files
    if [ -d "$dir/res" ]; then
      grep -rl '<id name=' "$dir/res" --include='*.xml' | xargs -r sed -i -E 's#<id name="([^"]+)"[^/]*/>#<item type="id" name="\1"/>#g' || true
    fi
    # material's time picker layouts need ConstraintLayout 2 attributes; nothing here shows a time picker
    rm -f "$dir"/res/layout*/material_clock*.xml "$dir"/res/layout*/material_time*.xml "$dir"/res/layout*/material_radial*.xml "$dir"/res/layout*/material_textinput_timepicker.xml
    touch "$dir/.done"
  fi
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    if [ -e "$jar" ]; then unzip -q -o "$jar" -d $t/classes -x 'META-INF/*' || [ $? -le 1 ]; fi
  done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$pkg" ]; then packages="$packages:$pkg"; fi
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages "$packages"
