#!/usr/bin/env bash
# Called by the pom (maven-antrun-plugin, generate-sources) after maven-dependency-plugin has copied
# every AAR into target/aar/<artifact>/. Unpacks each AAR in its own folder, puts its classes into
# target/classes (javac and Surefire see them there), mends what Debian's aapt 1 can't read in the
# library resources, then compiles src/main/res with them into target/resources.ap_ and generates R
# for the app and for every library package. Robolectric finds the result through
# com/android/tools/test_config.properties.
set -euo pipefail
T="$PWD/target"
APP_PACKAGE=pure.iconchanger.shortcut.iconeditor
mkdir -p "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

res_dirs=()
packages=()
for aar in "$T"/aar/*/*.aar; do
  dir="${aar%.aar}"
  if [ ! -f "$dir/AndroidManifest.xml" ] || [ "$aar" -nt "$dir/AndroidManifest.xml" ]; then
    rm -rf "$dir" && mkdir -p "$dir" && (cd "$dir" && jar xf "$aar")
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
      [ -f "$jar" ] && (cd "$T/classes" && jar xf "$jar")
    done
    rm -rf "$T/classes/META-INF"
    if [ -d "$dir/res" ]; then
      find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
        -e 's#<attr (name="android:[^"]*") format="[^"]*"#<attr \1#g' {} +
      find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's#="@id/#="@+id/#g' {} +
    fi
  fi
  package=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  packages+=("$package")
  # The support libraries' attributes clash with AndroidX's: their classes stay, their resources don't.
  case "$aar" in */aar/appcompat-v7-*|*/aar/recyclerview-v7-*|*/aar/support-*|*/aar/animated-vector-drawable-*) continue ;; esac
  [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
done

# The support libraries' classes still name a few resources that AndroidX dropped: take those from
# the support AppCompat AAR itself, into a folder that comes last.
support="$T/aar/appcompat-v7-27.0.2-aar/appcompat-v7-27.0.2/res"
rm -rf "$T/support-res" && mkdir -p "$T/support-res/layout" "$T/support-res/values"
cp "$support/layout/tooltip.xml" "$T/support-res/layout/"
(cd "$support" && find . -name 'abc_text_select_handle_*_mtrl_*.png' -exec cp --parents {} "$T/support-res/" \;)
{
  echo '<resources>'
  grep -ho '<bool name="abc_config_showMenuShortcutsWhenKeyboardPresent">[^<]*</bool>' "$support/values/values.xml"
  grep -ho '<color name="abc_input_method_navigation_guard">[^<]*</color>' "$support/values/values.xml"
  echo '</resources>'
} > "$T/support-res/values/values.xml"
res_dirs+=(-S "$T/support-res")

extra=$(printf '%s\n' "${packages[@]}" | grep -v "^$APP_PACKAGE\$" | sort -u | paste -sd:)
rm -rf "$T/generated-sources/r" && mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$T/generated-sources/r" --extra-packages "$extra" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
