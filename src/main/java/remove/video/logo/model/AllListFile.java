package remove.video.logo.model;

/**
 * Fields are assigned only in the constructor and stored unchecked, so null values pass through.
 */
public class AllListFile {

	private String File_name,File_content_path,File_Original_path;

	public AllListFile(String file_name,String file_content_path,String original_path) {
		
		File_name = file_name;
		File_content_path = file_content_path;
		File_Original_path = original_path;
		
	}


	public String getFile_name() {
		return File_name;
	}


	public String getFile_Content_path() {
		return File_content_path;
	}
	

	public String getFile_Original_path() {
		return File_Original_path;
	}
}
