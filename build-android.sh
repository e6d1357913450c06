#!/bin/bash
# Android build steps that Maven has no plugin for here, run in generate-sources:
# puts the classes of the AAR libraries (copied to target/aar) on the class path, generates R with
# Debian's aapt from src/main/res and the libraries' res, writes the resources apk and the
# test_config.properties that Robolectric reads, and builds the native stand-in of
# libAndroidSIDCard (stubs/jni) with gcc.
# Usage: build-android.sh <JDK home>
set -euo pipefail
cd "$(dirname "$0")"
base=$PWD
t=$base/target
rm -rf "$t/aar-x" "$t/generated-sources/r"
mkdir -p "$t/aar-x" "$t/classes" "$t/generated-sources/r" "$t/native" "$t/test-classes/com/android/tools"

res=() assets=() pkgs=(com.minovel.sidcarddemo)
for aar in "$t"/aar/*.aar; do
  d=$t/aar-x/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$d"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$t/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 reads neither <id name=> in values nor a format on android: attributes, and wants
    # an id defined before a layout refers to it.
    find "$d/res" -path '*/values*' -name '*.xml' -exec perl -pi -e 's/<id name=/<item type="id" name=/g;
      s{<attr\b([^>]*)>}{my $a = $1; $a =~ s/\s*format="[^"]*"// if $a =~ /name="android:/; "<attr$a>"}ge' {} +
    find "$d/res" -path '*/layout*' -name '*.xml' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    res+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$d/assets" ] && assets+=(-A "$d/assets")
done
rm -rf "$t/classes/META-INF"
[ -d src/main/assets ] && assets=(-A src/main/assets "${assets[@]}")

aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  "${assets[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" -F "$t/resources.ap_" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
EOF

if [ -d stubs/jni ]; then
  gcc -shared -fPIC -I"$1/include" -I"$1/include/linux" stubs/jni/*.c -o "$t/native/libAndroidSIDCard.so"
fi
